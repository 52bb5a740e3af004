/*
 * Searches SoundCloud playlists 20 at a time and returns them as IPlayList items. An offset field
 * is reset on demand and advanced by each emitted page. The first page is sorted by likes before
 * it is returned. Work runs on the io scheduler, and results arrive on the main thread.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import hello.free.music.offline.trending.music.iplay.api.SoundCloudClient;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.data.SearchPlaylistResult;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;
import hello.free.music.offline.trending.music.iplay.search.repository.PlaylistSearchSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SoundCloudPlaylistSource implements PlaylistSearchSource {

	private final int pageSize = 20;

	/**
	 * The request uses the value at call time, while the sort check reads it later on the io
	 * thread.
	 */
	private int offset = 0;

	@Override
	public Observable<List<IPlayList>> searchPlaylists(boolean reset, String keyword) {
		if (reset) {
			offset = 0;
		}
		return SoundCloudClient.getSoundCloudApiV2().searchPlaylists(1, keyword, pageSize, offset)
				.map(new Func1<SearchPlaylistResult, List<IPlayList>>() {
					@Override
					public List<IPlayList> call(SearchPlaylistResult searchPlaylistResult) {
						List<SoundCloudPlayList> collections = searchPlaylistResult.collection;
						if (collections != null && collections.size() > 0) {
							// Zero only for a first or reset page that no earlier emission has
							// advanced past.
							if (offset == 0) {
								// Sort descending by count on the first page
								Collections.sort(collections, new Comparator<SoundCloudPlayList>() {
									@Override
									public int compare(SoundCloudPlayList o1, SoundCloudPlayList o2) {
										// A null entry compares equal to anything, so it keeps no
										// fixed place in the order.
										if (o1 != null && o2 != null) {
											// Subtraction puts larger counts first; e.g. o1 = 10
											// likes and o2 = 3 give 3 - 10 = -7, so o1 sorts
											// ahead.
											return o2.getLikesCount() - o1.getLikesCount();
										} else {
											return 0;
										}
									}
								});
							}
							// Copies the playlists into a list typed by the interface the source
							// returns.
							List<IPlayList> playListList = new ArrayList<>(collections);
							return playListList;
						}
						// An empty or missing collection maps to null, not to an empty list.
						return null;
					}
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<List<IPlayList>>() {
					@Override
					public void call(List<IPlayList> playLists) {
						// Runs for every emission, including a null page, so the offset still
						// advances by 20.
						offset += pageSize;
					}
				});
	}
}
