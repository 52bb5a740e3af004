/*
 * Searches SoundCloud tracks 20 at a time and maps each track to a Music entry. The offset field
 * is the paging cursor shared between calls: reset sets it to zero, and each emitted page adds the
 * page size. The request and mapping run on the io scheduler, and results arrive on the Android
 * main thread.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hello.free.music.offline.trending.music.iplay.api.SoundCloudClient;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.SearchTrackResult;
import hello.free.music.offline.trending.music.iplay.data.Track;
import hello.free.music.offline.trending.music.iplay.data.User;
import hello.free.music.offline.trending.music.iplay.search.repository.MusicSearchSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SoundCloudMusicSource implements MusicSearchSource {

	private final int pageSize = 20;

	/**
	 * Read when search is called, not on subscription, so a second call made before the first page
	 * arrives asks for the same page.
	 */
	private int offset = 0;

	@Override
	public Observable<List<Music>> search(boolean reset, String keyword) {
		if (reset) {
			offset = 0;
		}
		return SoundCloudClient.getSoundCloudApiV2().searchTracks(1, keyword, pageSize, offset)
				.map(new Func1<SearchTrackResult, List<Track>>() {
					@Override
					public List<Track> call(SearchTrackResult searchTrackResult) {
						// Only the track list of the response goes on to the mapping step.
						return searchTrackResult.collection;
					}
				}).map(new Func1<List<Track>, List<Music>>() {
					@Override
					public List<Music> call(List<Track> tracks) {
						List<Music> musicList = new ArrayList<>();
						for (Track track : tracks) {
							Music music = new Music();

							music.setTitle(track.getTitle());

							// Tracks carry no album, and tracks with no user get the same
							// placeholder as artist.
							music.setAlbum("<unknown>");

							music.setCoverPath(track.getArtworkUrl());
							music.setMusicType(MusicType.SOUND_CLOUD);
							String artist = "<unknown>";
							User user = track.getUser();
							if (user != null) {
								artist = user.getUserName();
							}
							music.setArtist(artist);
							music.setPath(track.getStreamUrl());
							music.setDuration(track.getDuration());
							music.setViewCount(track.getViewCount());
							// The id is the negated absolute hash of the MD5 of the stream URL, so
							// the same URL always gives the same id, and the id is never positive,
							// even when the hash is Integer.MIN_VALUE.
							music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
							musicList.add(music);
						}
						return musicList;
					}
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<List<Music>>() {
					@Override
					public void call(List<Music> musicList) {
						// Runs on the main thread once per emitted page, so the next non-reset
						// call requests the following 20; a failed request leaves the offset as it
						// was.
						offset += pageSize;
					}
				});
	}
}
