/*
 * Searches YouTube for playlists through one shared request and maps each result to a
 * YouTubePlayList with title, cover and playlist id. initSearchRequest builds the request once, in
 * the constructor. Each search sets the page token, query and size on it and keeps the response's
 * nextPageToken for the next call. reset restarts at the first page. Once the token is null, a
 * non-reset call returns an empty list with no request. The request runs on the io scheduler and
 * results reach the main thread; IO failures are logged and then passed to onError.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import com.android.a.c.LogUtils;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.data.YouTubePlayList;
import hello.free.music.offline.trending.music.iplay.playlist.YouTubeClientFactory;
import hello.free.music.offline.trending.music.iplay.search.repository.PlaylistSearchSource;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class YouTubePlaylistSource implements PlaylistSearchSource {

	private YouTube youtube;
	private YouTube.Search.List searchRequest;
	/**
	 * Empty asks for the first page; null, taken from a response, marks the end.
	 */
	private String nextPageToken = "";

	public YouTubePlaylistSource() {
		youtube = YouTubeClientFactory.buildYouTube();
		initSearchRequest();
	}

	@Override
	public Observable<List<IPlayList>> searchPlaylists(boolean reset, String keyword) {
		if(reset){
			nextPageToken = "";
		} else if (nextPageToken == null) {
			// The last page was already delivered.
			return Observable.just(Collections.<IPlayList>emptyList());
		}
		// The network call runs in map at subscription, so nextPageToken is read then, on the io
		// thread.
		return Observable.just(keyword)
				.map(new Func1<String, List<IPlayList>>() {
					@Override
					public List<IPlayList> call(String keyword) {
						searchRequest.setPageToken(nextPageToken);
						searchRequest.setQ(keyword);
						searchRequest.setMaxResults(50L);
						List<IPlayList> playLists;
						try {
							// Call the API.
							SearchListResponse searchResponse = searchRequest.execute();
							List<SearchResult> searchResultList = searchResponse.getItems();
							// Saved before mapping, so a null here stops paging for later
							// non-reset calls.
							nextPageToken = searchResponse.getNextPageToken();

							playLists = new ArrayList<>();
							for (SearchResult searchResult : searchResultList) {
								YouTubePlayList playList = new YouTubePlayList();
								playList.setTitle(searchResult.getSnippet().getTitle());
								ThumbnailDetails thumbnailDetails = searchResult.getSnippet().getThumbnails();
								// With no thumbnails the cover stays unset. Otherwise the default
								// URL is set first, and the first of maxres, high, standard or
								// default that is present overrides it.
								if(thumbnailDetails != null){
									if(thumbnailDetails.getDefault() != null) {
										playList.setCover(thumbnailDetails.getDefault().getUrl());
									}
									if (thumbnailDetails.getMaxres() != null) {
										playList.setCover(thumbnailDetails.getMaxres().getUrl());
									} else if (thumbnailDetails.getHigh() != null) {
										playList.setCover(thumbnailDetails.getHigh().getUrl());
									} else if (thumbnailDetails.getStandard() != null) {
										playList.setCover(thumbnailDetails.getStandard().getUrl());
									} else if(thumbnailDetails.getDefault() != null){
										playList.setCover(thumbnailDetails.getDefault().getUrl());
									}
								}
								// Taken from the playlist field of the result id, matching the
								// playlist type filter.
								playList.setPlayListId(searchResult.getId().getPlaylistId());
								playLists.add(playList);
							}
							return playLists;
						} catch (IOException e) {
							LogUtils.logTagged("YoutubeConnector", "Could not search: " + e);
							// The error is logged and then rethrown unchecked, so subscribers get
							// onError.
							throw Exceptions.propagate(e);
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Builds the request used to search YouTube for playlists.
	 */
	private void initSearchRequest() {
		try {
			// Only the snippet part is requested, and no field mask is set.
			searchRequest = youtube.search().list(Collections.singletonList("snippet"));
			String type = "playlist";
			searchRequest.setType(Collections.singletonList(type));
			long mMaxResults = 50;
			searchRequest.setMaxResults(mMaxResults);
			String apiKey = AppPreferences.getYoutubeApiKey();
			searchRequest.setKey(apiKey);

		} catch (IOException e) {
			// The exception is logged and not rethrown, so construction still completes.
			LogUtils.logTaggedMessage("YouTubePlayListInteractorImpl", "Could not initialize: " + e);
		}
	}
}
