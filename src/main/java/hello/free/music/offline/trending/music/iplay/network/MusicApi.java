/*
 * Declares the Retrofit endpoints shared by every client from ApiClients; each method returns an
 * RxJava 1 Observable that performs the HTTP call when subscribed. Paths without a leading slash
 * resolve under the client's base URL path, while the genres and singer-song paths starting with
 * "/" resolve against the host root. Many methods set a Cache-Control max-age request header. Only
 * the cached clients act on it, and getCachedContextService also copies it onto the response so
 * the entry is stored for that many seconds.
 */
package hello.free.music.offline.trending.music.iplay.network;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

import hello.free.music.offline.trending.music.iplay.data.BannerUIType;
import hello.free.music.offline.trending.music.iplay.data.CustomizedMusicList;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayListDetail;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistAlbum;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistDetail;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistOrder;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.IpLibStatus;
import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.data.VersionConfig;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.data.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Response shapes vary: most wrap their payload in ApiResponse, some in DataResponse, and a few
 * return the model type directly, so the Gson converter must match each declared type.
 */
public interface MusicApi {

    // 查询是否加入ip库
    @GET("isInIplibNew")
    Observable<IpLibStatus> getIplibStatus();

    /**
     * Sends the caller's version code; no Cache-Control header, so even cached clients do not set
     * a lifetime for this request.
     */
    @GET("update/new")
    Observable<ApiResponse<UpdateConfig>> getUpdateInfo(@Query("version") int versionCode);

    //获取歌手
    @GET("music/singer/singer_list")
    @Headers("Cache-Control: max-age=600")
    Observable<ApiResponse<ArrayList<OnlineArtist>>> getSingerList(@Query("page") int page,@Query("page_size")int pageSize);

    /**
     * All three query values are ints and are sent as they are; the Boolean result comes inside
     * ApiResponse.
     */
    @GET("music/download_new")
    Observable<ApiResponse<Boolean>> checkDownloadable(@Query("version") int version,
                                                   @Query("organic") int organic,
                                                   @Query("cid") int cid);

    //获取歌单
    @GET("/sm/genres_playlist_list")
    @Headers("Cache-Control: max-age=600")
    Observable<ApiResponse<ArrayList<GenresPlayList>>> getGenresPlayLists(@Query("sub_id") int categoryCode
            ,@Query("gc_id") int gcId,@Query("page") int page1, @Query("page_size") int pageSize);

    /**
     * max-age=86400 allows cached results for one day; language goes in the query parameter l.
     */
    @GET("music/musiclist")
    @Headers("Cache-Control: max-age=86400")
    Observable<ApiResponse<List<OnlineFirstType>>> getOnlineFirstTypes(@Query("version") int version,
                                                                   @Query("l") String language);

    /**
     * Uses the same path as getLocalSongIds but as a POST; the id goes in the query string, not in
     * a body.
     */
    @POST("music/on_song_local_list")
    Observable<ApiResponse<Object>> reportLocalSong(@Query("music_id") long id);

    //获取歌曲
    @GET("/sm/genres_song_list")
    @Headers("Cache-Control: max-age=600")
    Observable<GenresPlayListDetail> getGenresSongs(@Query("pl_id") long id
            ,@Query("page") int page,@Query("page_size") int pageSize);

    /**
     * max-age=1000 allows cached categories for 1,000 seconds, about 16 minutes.
     */
    @GET("music/custom_category")
    @Headers("Cache-Control: max-age=1000")
    Observable<DataResponse<ArrayList<CustomizedTag>>> getCustomCategories(@Query("l") String language,
                                                                      @Query("version") int version);

    @GET("sheild/new")
    Observable<ApiResponse<VersionConfig>> getShieldInfo();

    /**
     * The int is sent as the protect query value; the result comes back as a Boolean in
     * ApiResponse.
     */
    @GET("sm/play_jump_shield")
    Observable<ApiResponse<Boolean>> setPlayJumpShield(@Query("protect") int shouldShield);

    //获取歌手歌曲
    @GET("sm/singer/song_list")
    @Headers("Cache-Control: max-age=600")
    Observable<OnlineArtistDetail> getSingerSongs(@Query("at_id") int artistId
            ,@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * max-age=21600 allows cached ids for six hours.
     */
    @GET("music/on_song_local_list")
    @Headers("Cache-Control: max-age=21600")
    Observable<ApiResponse<List<String>>> getLocalSongIds(@Query("music_id") long musicId);

    /**
     * max-age=259200 allows cached results for three days, the longest lifetime declared here;
     * classes is sent as one string.
     */
    @GET("music/custom_song")
    @Headers("Cache-Control: max-age=259200")
    Observable<DataResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(
            @Query("classes") String classes, @Query("version") int version);

    @GET("sm/artist/artist_order")
    @Headers("Cache-Control: max-age=600")
    Observable<ApiResponse<OnlineArtistOrder>> getArtistOrder();

    /**
     * max-age=3600 allows cached subjects for one hour; the int goes in as sub_id.
     */
    @GET("music/subject")
    @Headers("Cache-Control: max-age=3600")
    Observable<ApiResponse<ArrayList<CustomTheme>>> getSubjects(@Query("sub_id") int type);

    @GET("music/singer/record_list")
    @Headers("Cache-Control: max-age=600")
    Observable<ApiResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@Query("at_id") int artistId,
                                                                      @Query("page") int page,
                                                                      @Query("page_size") int pageSize);

    /**
     * Returns BannerUIType directly, with no wrapper; cached for ten minutes like most list
     * endpoints.
     */
    @GET("sm/carousel_list")
    @Headers("Cache-Control: max-age=600")
    Observable<BannerUIType> getBanners();

    /**
     * cs_id names the banner whose song list is paged with page and page_size.
     */
    @GET("sm/carousel_song_list")
    @Headers("Cache-Control: max-age=600")
    Observable<ApiResponse<ArrayList<String>>> getBannerSongs(@Query("page") int page,
                                                         @Query("page_size") int pageSize,
                                                         @Query("cs_id") int bannerId);

    //获取分类
    @GET("/sm/genres_list")
    @Headers("Cache-Control: max-age=600")
    Observable<GenresFirstType> getGenresFirstTypes(@Query("sub_id") int categoryCode
            ,@Query("page") int page,@Query("page_size") int pageSize);

}
