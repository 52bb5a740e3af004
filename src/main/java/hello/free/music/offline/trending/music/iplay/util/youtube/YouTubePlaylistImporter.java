/*
 * Wraps the two blocking steps of a YouTube playlist import in Rx Observables. fetchPlaylists asks
 * the given client for one page of up to 25 of the signed-in user's playlists and emits them as a
 * single ArrayList of OnlinePlayList, or emits an IOException as an ordinary item; it completes
 * afterwards in either case. savePlaylists inserts each chosen playlist unless a YouTube-import
 * playlist with the same name already exists, writes the database id into every entry, then emits
 * the same list and completes.
 */
package hello.free.music.offline.trending.music.iplay.util.youtube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import rx.Observable;
import rx.Subscriber;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.playlist.YouTubeClientFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YouTubePlaylistImporter {

    /**
     * Built in the constructor, but fetchPlaylists uses its parameter, which shadows this field.
     */
    private YouTube youTube;

    public YouTubePlaylistImporter() {
        this.youTube = YouTubeClientFactory.buildYouTube();
    }

    public Observable<Object> fetchPlaylists(final YouTube youTube) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    YouTube.Playlists.List playlistRequest = youTube.playlists().list(Collections.singletonList("snippet"));
                    playlistRequest.setMine(true);
                    // No page token is requested, so at most 25 playlists are returned even if the
                    // account has more.
                    playlistRequest.setMaxResults(25L);
                    PlaylistListResponse response = playlistRequest.execute();
                    List<Playlist> playlists = response.getItems();
                    List<OnlinePlayList> onlinePlayListList = new ArrayList<>();
                    for (Playlist playlist : playlists) {
                        String imgUrl = "";
                        // A missing snippet, thumbnails or default image only leaves the image URL
                        // empty.
                        try {
                            imgUrl = playlist.getSnippet().getThumbnails().getDefault().getUrl();
                        } catch (Exception e) {
                        }
                        onlinePlayListList.add(new OnlinePlayList(null, playlist.getSnippet().getTitle(), System.currentTimeMillis(), System.currentTimeMillis(), imgUrl, OnlinePlayListType.YOUTUBE_IMPORT, 0L, playlist.getId(), -1));
                    }
                    // Emits the list even when empty; the manager reports that case.
                    subscriber.onNext(onlinePlayListList);
                } catch (IOException e) {
                    // the exception is passed on as an item, not as an error
                    subscriber.onNext(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    public Observable<List<OnlinePlayList>> savePlaylists(final List<OnlinePlayList> playlists) {
        return Observable.create(new Observable.OnSubscribe<List<OnlinePlayList>>() {
            @Override
            public void call(Subscriber<? super List<OnlinePlayList>> subscriber) {
                for (OnlinePlayList playList : playlists) {
                    // The match uses type ordinal and name only, so a playlist with the same title
                    // but a different YouTube id reuses the existing row.
                    OnlinePlayListDao playListDao = DataManager.getInstance().getDaoSession().getOnlinePlayListDao();
                    OnlinePlayList list = playListDao.queryBuilder().where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).where(OnlinePlayListDao.Properties.PlayListName.eq(playList.getPlayListName())).unique();
                    if (list == null) {
                        long id = playListDao.insert(playList);
                        playList.setOnlinePlayListId(id);
                    } else {
                        // Existing rows keep their stored fields; only the id is copied back, so
                        // re-importing creates no duplicate.
                        playList.setOnlinePlayListId(list.getOnlinePlayListId());
                    }
                }
                // Emits the input list object itself, now holding ids, and it must run off the
                // main thread because the database work happens in this call.
                subscriber.onNext(playlists);
                subscriber.onCompleted();
            }
        });
    }
}
