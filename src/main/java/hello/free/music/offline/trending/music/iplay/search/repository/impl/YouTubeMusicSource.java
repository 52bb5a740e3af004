/*
 * Searches YouTube videos through one prebuilt request and turns each result into a Music entry
 * whose path is the video id. The request and nextPageToken are shared, mutable state. The
 * constructor configures the request once, and each search sets the query and page token on it,
 * then stores the response's token for the next call. An empty token asks for the first page. Null
 * means no more pages, and a non-reset search then returns an empty list without a request. Work
 * runs on the io scheduler, and results arrive on the main thread.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.YouTubeClientFactory;
import hello.free.music.offline.trending.music.iplay.search.repository.MusicSearchSource;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class YouTubeMusicSource implements MusicSearchSource {

	private YouTube youtube;
	private YouTube.Search.List searchRequest;
	/**
	 * Empty requests the first page; null, copied from a response, means the last page was
	 * delivered.
	 */
	private String nextPageToken = "";

	public YouTubeMusicSource() {
		youtube = YouTubeClientFactory.buildYouTube();
		try {
			// Asks for the id and snippet parts, and for video results only.
			searchRequest = youtube.search().list(Collections.singletonList("id,snippet"));
			String type = "video";
			searchRequest.setType(Collections.singletonList(type));
			long mMaxResults = 50;
			searchRequest.setMaxResults(mMaxResults);
			// The field mask limits the response to ids, snippet text, some thumbnail URLs and the
			// paging data.
			searchRequest.setFields("items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/channelTitle,snippet/thumbnails/maxres/url,snippet/thumbnails/high/url,snippet/thumbnails/standard/url),nextPageToken,pageInfo,prevPageToken");
			String apiKey = AppPreferences.getYoutubeApiKey();
			searchRequest.setKey(apiKey);
		} catch (IOException ignored) {
		}
	}

	@Override
	public Observable<List<Music>> search(boolean reset, String keyword) {
		if (reset) {
			nextPageToken = "";
		} else if (nextPageToken == null) {
			// The last page was already delivered.
			return Observable.just(Collections.<Music>emptyList());
		}

		// just only wraps the keyword, so the request itself runs inside map on subscription, on
		// the io scheduler.
		return Observable.just(keyword)
				.map(new Func1<String, List<Music>>() {
					@Override
					public List<Music> call(String keyword) {
						List<Music> musicList = new ArrayList<>();
						searchRequest.setQ(keyword);
						// Query, token and size are set again on the shared request for every
						// page, because the same object serves each call.
						searchRequest.setPageToken(nextPageToken);
						searchRequest.setMaxResults(50L);
						try {
							// Call the API.
							SearchListResponse searchResponse = searchRequest.execute();
							List<SearchResult> searchResultList = searchResponse.getItems();
							// A null token marks the last page.
							nextPageToken = searchResponse.getNextPageToken();// save next page token

							// The token is already saved, so later pages follow even if mapping
							// these results fails.
							for (SearchResult searchResult : searchResultList) {
								Music music = new Music();
								music.setTitle(searchResult.getSnippet().getTitle());
								String coverUrl = "";
								ThumbnailDetails thumbnailDetails = searchResult.getSnippet().getThumbnails();
								// Results without thumbnails are skipped, so a page can hold fewer
								// than 50 entries.
								if(thumbnailDetails == null){
									continue;
								}
								// The default URL is the fallback. The first of maxres, high and
								// standard that is present overrides it. With none of the four,
								// the cover stays an empty string.
								if (thumbnailDetails.getDefault() != null) {
									coverUrl = thumbnailDetails.getDefault().getUrl();
								}
								if (thumbnailDetails.getMaxres() != null) {
									coverUrl = thumbnailDetails.getMaxres().getUrl();
								} else if (thumbnailDetails.getHigh() != null) {
									coverUrl = thumbnailDetails.getHigh().getUrl();
								} else if (thumbnailDetails.getStandard() != null) {
									coverUrl = thumbnailDetails.getStandard().getUrl();
								}

								music.setAlbum("<unknown>");
								music.setCoverPath(coverUrl);
								music.setMusicType(MusicType.YOUTUBE);
								// The artist is taken from the title by splitTitle with index 0.
								music.setArtist(TitleSplitUtils.splitTitle(music.getTitle(), 0));
								music.setPath(searchResult.getId().getVideoId());
								// Every result gets the fixed duration 100, since the requested
								// fields include no length.
								music.setDuration(100L);
								// Same id rule as the SoundCloud source: the negated absolute hash
								// of the MD5 of the path, never positive.
								music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
								musicList.add(music);
							}
							return musicList;
						} catch (IOException e) {
							// IO failures are rethrown unchecked, so the subscriber gets onError
							// and nextPageToken keeps its old value.
							throw Exceptions.propagate(e);
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
