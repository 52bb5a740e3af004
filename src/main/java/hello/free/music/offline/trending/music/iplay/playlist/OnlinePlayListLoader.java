/*
 * Refreshes the stored metadata of a saved online playlist according to its type. Each branch asks
 * the matching source for the playlist's size, writes the song count and the current time (for
 * SoundCloud also name and cover) into the same OnlinePlayList instance, saves it through the DAO
 * and emits that instance. Each branch's Observable subscribes on the io scheduler and delivers on
 * the Android main thread. The online address is parsed as a number for the local, banner, genre
 * and artist types and passed as text to SoundCloud and YouTube.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PageInfo;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import hello.free.music.offline.trending.music.iplay.api.SoundCloudClient;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.CustomVideoData;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayListDetail;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistDetail;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlinePlayListLoader implements PlayListLoader {
    /**
     * A null playlist yields an Observable emitting one null item; a type with no case here
     * returns null instead of an Observable, so callers must check for it. YOUTUBE and
     * YOUTUBE_IMPORT share one loader.
     */
    @Override
    public Observable<OnlinePlayList> loadPlayList(final OnlinePlayList playList) {
        if (playList == null) {
            return Observable.just((OnlinePlayList) null);
        }

        switch (playList.getOnlinePlayListType()) {
            case SOUND_CLOUD:
                return loadSoundCloud(playList);
            case YOUTUBE:
            case YOUTUBE_IMPORT:
                return loadYouTube(playList);
            case LOCAL:
                return loadLocal(playList);
            case GENRES:
                return loadGenres(playList);
            case ARTIST_SONGS:
                return loadArtistSongs(playList);
            case LOCAL_BANNER:
                return loadLocalBanner(playList);
            default:
                return null;
        }
    }

    /**
     * The custom-service address goes to the custom video repository; any other address is parsed
     * as a long before an Observable exists, so a non-numeric one throws NumberFormatException
     * from this call rather than reaching onError.
     */
    private Observable<OnlinePlayList> loadLocal(final OnlinePlayList playList) {
        if (TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            CustomVideoRepository customVideoRepository = new CustomVideoRepository();
            return customVideoRepository.loadCustomVideos().map(new Func1<List<CustomVideoData>, OnlinePlayList>() {
                @Override
                public OnlinePlayList call(List<CustomVideoData> customVideoDatas) {
                    // Count and time are saved only for a non-empty list; an empty or null list
                    // leaves the playlist as it was, but it is still emitted.
                    if (customVideoDatas != null && customVideoDatas.size() > 0) {
                        playList.setMusicCount(customVideoDatas.size());
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                    }
                    return playList;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            Context appContext = AppContextHolder.getAppContext();
            return ApiClients.getCachedContextService(appContext).reportLocalSong(Long.parseLong(playList.getOnlineAddress()))
                    .map(new Func1<ApiResponse<Object>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(ApiResponse<Object> r) {
                            // Only a code 200 response updates the count; any other or null
                            // response still emits the playlist unchanged, unlike the banner,
                            // genre and artist loaders, whose filter then emits nothing.
                            if (r != null && r.getCode() == 200) {
                                int count = r.getCount();
                                playList.setMusicCount(count);
                                playList.setUpdateTime(System.currentTimeMillis());
                                DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                            }
                            return playList;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * The address is parsed with Integer.parseInt while the request is built, so a bad id throws
     * here. Of the response, arguments 0 and 50 aside, only the count is used.
     */
    private Observable<OnlinePlayList> loadLocalBanner(final OnlinePlayList playList) {
        Context appContext = AppContextHolder.getAppContext();
        return ApiClients.getCachedContextService(appContext).getBannerSongs(0, 50, Integer.parseInt(playList.getOnlineAddress()))
                .filter(new Func1<ApiResponse<ArrayList<String>>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<ArrayList<String>> bannerApiResponse) {
                        // When this drops the response, the Observable completes without emitting
                        // a playlist.
                        return bannerApiResponse != null && bannerApiResponse.getCode() == 200;
                    }
                }).map(new Func1<ApiResponse<ArrayList<String>>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(ApiResponse<ArrayList<String>> r) {
                        int count = r.getCount();
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载歌手歌单
     */
    private Observable<OnlinePlayList> loadArtistSongs(final OnlinePlayList playList) {
        // The artist id comes from the address; the request with arguments 1 and 5 is read only
        // for its count, not its songs.
        Context appContext = AppContextHolder.getAppContext();
        int id = Integer.parseInt(playList.getOnlineAddress());
        return ApiClients.getCachedContextService(appContext).getSingerSongs(id, 1, 5)
                .filter(new Func1<OnlineArtistDetail, Boolean>() {
                    @Override
                    public Boolean call(OnlineArtistDetail artistDetail) {
                        return artistDetail != null && artistDetail.getCode() == 200;
                    }
                }).map(new Func1<OnlineArtistDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlineArtistDetail artistDetail) {
                        int count = artistDetail.getCount();
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载曲风歌单
     */
    private Observable<OnlinePlayList> loadGenres(final OnlinePlayList playList) {
        // Same flow as loadArtistSongs, against the genre song endpoint.
        Context appContext = AppContextHolder.getAppContext();
        int id = Integer.parseInt(playList.getOnlineAddress());
        return ApiClients.getCachedContextService(appContext).getGenresSongs(id, 1, 5)
                .filter(new Func1<GenresPlayListDetail, Boolean>() {
                    @Override
                    public Boolean call(GenresPlayListDetail genresPlayListDetail) {
                        return genresPlayListDetail != null && genresPlayListDetail.getCode() == 200;
                    }
                }).map(new Func1<GenresPlayListDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(GenresPlayListDetail gl) {
                        int count = gl.getCount();
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The network call sits inside map, so it runs on subscription, on the io scheduler set below,
     * not when this method returns.
     */
    private Observable<OnlinePlayList> loadYouTube(final OnlinePlayList onlinePlayList) {
        return Observable.just(onlinePlayList).map(new Func1<OnlinePlayList, OnlinePlayList>() {
            @Override
            public OnlinePlayList call(OnlinePlayList ol) {
                try {
                    YouTube youTube = YouTubeClientFactory.buildYouTube();
                    // Asks for one item with the snippet part; only the page info's total result
                    // count is used, as the playlist's size.
                    YouTube.PlaylistItems.List playListItems = youTube.playlistItems().list(Collections.singletonList("snippet"));
                    playListItems.setKey(AppPreferences.getYoutubeApiKey());
                    playListItems.setMaxResults(1L);
                    playListItems.setPlaylistId(ol.getOnlineAddress());
                    PlaylistItemListResponse playListResponse = playListItems.execute();

                    PageInfo pageInfo = playListResponse.getPageInfo();
                    ol.setMusicCount(pageInfo.getTotalResults());
                    ol.setUpdateTime(System.currentTimeMillis());
                    DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(ol);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return ol;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the playlist by its address with arguments 1, 1 and 0; besides the count, the
     * response's display name and cover replace the stored name and cover path.
     */
    private Observable<OnlinePlayList> loadSoundCloud(final OnlinePlayList playList) {
        return SoundCloudClient.getSoundCloudApi().getPlaylist(playList.getOnlineAddress(), 1, 1, 0)
                .map(new Func1<SoundCloudPlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(SoundCloudPlayList soundCloudPlayList) {
                        // A null response leaves the playlist unchanged and still emits it.
                        if (soundCloudPlayList != null) {
                            playList.setMusicCount(soundCloudPlayList.getMusicCount());
                            playList.setUpdateTime(System.currentTimeMillis());
                            playList.setPlayListName(soundCloudPlayList.getDisPlayName());
                            playList.setCoverPath(soundCloudPlayList.getDisPlayCover());
                            DataManager.getInstance().getSession(false).getOnlinePlayListDao().update(playList);
                            return playList;
                        }
                        return playList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
