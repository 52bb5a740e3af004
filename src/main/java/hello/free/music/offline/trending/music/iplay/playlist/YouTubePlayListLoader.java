/*
 * Loads a YouTube playlist's items 50 at a time, following the page token the API returns, and
 * turns each item into a Music entry whose path is the video id. Each page is appended to the
 * inherited musics list and emitted. The token is kept between calls, so successive loadMusics
 * calls walk through the playlist and hasMore reports whether a further page exists.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YouTubePlayListLoader extends BasePlayList<IOnlinePlayList> {
    /**
     * Built once in the constructor and reused for every page.
     */
    private YouTube youTube;
    /**
     * An empty token requests the first page. A null token means the last page has been read, and
     * hasMore then returns false.
     */
    private String nextPageToken = "";

    YouTubePlayListLoader(IOnlinePlayList playList) {
        super(playList);
        youTube = YouTubeClientFactory.buildYouTube();
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        // Work runs on subscription, on the io scheduler, and results arrive on the Android main
        // thread.
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                try {
                    // With no key or no further page, a single null is emitted instead of an empty
                    // list, then the stream completes.
                    if (key == null || nextPageToken == null) {
                        subscriber.onNext((List<Music>) null);
                        subscriber.onCompleted();
                        return;
                    }

                    YouTube.PlaylistItems.List playListItems = youTube.playlistItems().list(Collections.singletonList("snippet"));
                    playListItems.setKey(AppPreferences.getYoutubeApiKey());
                    playListItems.setMaxResults(50L);
                    playListItems.setPlaylistId(key.getOnlineAddress());
                    playListItems.setPageToken(nextPageToken);
                    PlaylistItemListResponse playListResponse = playListItems.execute();
                    String nextPageToken = playListResponse.getNextPageToken();
                    // The local variable shadows the field, hence the outer-class reference. An
                    // IOException thrown before this line goes to onError and leaves the token as
                    // it was, so the next call asks for the same page again.
                    YouTubePlayListLoader.this.nextPageToken = nextPageToken;
                    List<PlaylistItem> playListItemList = playListResponse.getItems();

                    List<Music> result = new ArrayList<>();
                    for (PlaylistItem playlistItem :
                            playListItemList) {
                        Music music = new Music();
                        music.setTitle(playlistItem.getSnippet().getTitle());
                        String disPlayCover = "";
                        ThumbnailDetails thumbnails = playlistItem.getSnippet().getThumbnails();
                        if (thumbnails == null) {
                            // Items with no thumbnails at all are dropped from the page.
                            continue;
                        }
                        if (thumbnails.getDefault() != null) {
                            disPlayCover = thumbnails.getDefault().getUrl();
                        }

                        // Cover preference is maxres, then high, then standard; the default
                        // thumbnail is kept only when none of those three exists.
                        if (thumbnails.getMaxres() != null) {
                            disPlayCover = thumbnails.getMaxres().getUrl();
                        } else if (thumbnails.getHigh() != null) {
                            disPlayCover = thumbnails.getHigh().getUrl();
                        } else if (thumbnails.getStandard() != null) {
                            disPlayCover = thumbnails.getStandard().getUrl();
                        }
                        music.setAlbum("<unknown>");
                        music.setCoverPath(disPlayCover);
                        music.setMusicType(MusicType.YOUTUBE);
                        // The artist is whatever TitleSplitUtils.splitTitle returns for the title
                        // with index 0.
                        music.setArtist(TitleSplitUtils.splitTitle(music.getTitle(), 0));
                        music.setPath(playlistItem.getSnippet().getResourceId().getVideoId());
                        // A fixed 100 for every item, not read from the response.
                        music.setDuration(100L);
                        music.setPlayingListId(getPlayingListId());
                        // 使用负值的映射值做为本地Music记录的key
                        long localKey = -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode());
                        // Same id scheme as the SoundCloud loader, keyed on the video id, so it
                        // always lies between Integer.MIN_VALUE and 0.
                        music.setMusicId(localKey);
                        result.add(music);
                    }

                    musics.addAll(result);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getPlayingListId() {
        return key.getPlayingListId();
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean hasMore() {
        // True until a response comes back without a next-page token, including before the first
        // load.
        return nextPageToken != null;
    }
}
