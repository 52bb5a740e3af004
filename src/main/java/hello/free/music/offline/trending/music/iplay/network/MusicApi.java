package hello.free.music.offline.trending.music.iplay.network;

import com.android.business.network.model.BaseResponse;

import g.c.f_2;
import g.c.k;
import g.c.o;
import g.c.t;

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
import hello.free.music.offline.trending.music.iplay.data.IplibStatus;
import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.data.ShieldInfo;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.data.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

public interface MusicApi {

    // 查询是否加入ip库
    @f_2(a = "isInIplibNew")
    h.f_2<IplibStatus> getIplibStatus();

    @f_2(a = "update/new")
    h.f_2<BaseResponse<UpdateInfo>> getUpdateInfo(@t(a = "version") int versionCode);

    //获取歌手
    @f_2(a = "music/singer/singer_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BaseResponse<ArrayList<OnlineArtist>>> getSingerList(@t(a = "page") int page,@t(a = "page_size")int pageSize);

    @f_2(a = "music/download_new")
    h.f_2<BaseResponse<Boolean>> checkDownloadable(@t(a = "version") int version,
                                                   @t(a = "organic") int organic,
                                                   @t(a = "cid") int cid);

    //获取歌单
    @f_2(a = "/sm/genres_playlist_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BaseResponse<ArrayList<GenresPlayList>>> getGenresPlayLists(@t(a = "sub_id") int categoryCode
            ,@t(a = "gc_id") int gcId,@t(a = "page") int page1, @t(a = "page_size") int pageSize);

    @f_2(a = "music/musiclist")
    @k(a = "Cache-Control: max-age=86400")
    h.f_2<BaseResponse<List<OnlineFirstType>>> getOnlineFirstTypes(@t(a = "version") int version,
                                                                   @t(a = "l") String language);

    @o(a = "music/on_song_local_list")
    h.f_2<ApiResponse<Object>> reportLocalSong(@t(a = "music_id") long id);

    //获取歌曲
    @f_2(a = "/sm/genres_song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<GenresPlayListDetail> getGenresSongs(@t(a = "pl_id") long id
            ,@t(a = "page") int page,@t(a = "page_size") int pageSize);

    @f_2(a = "music/custom_category")
    @k(a = "Cache-Control: max-age=1000")
    h.f_2<DataResponse<ArrayList<CustomizedTag>>> getCustomCategories(@t(a = "l") String language,
                                                                      @t(a = "version") int version);

    @f_2(a = "sheild/new")
    h.f_2<BaseResponse<ShieldInfo>> getShieldInfo();

    @f_2(a = "sm/play_jump_shield")
    h.f_2<BaseResponse<Boolean>> setPlayJumpShield(@t(a = "protect") int shouldShield);

    //获取歌手歌曲
    @f_2(a = "sm/singer/song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<OnlineArtistDetail> getSingerSongs(@t(a = "at_id") int artistId
            ,@t(a = "page") int page, @t(a = "page_size") int pageSize);

    @f_2(a = "music/on_song_local_list")
    @k(a = "Cache-Control: max-age=21600")
    h.f_2<ApiResponse<List<String>>> getLocalSongIds(@t(a = "music_id") long musicId);

    @f_2(a = "music/custom_song")
    @k(a = "Cache-Control: max-age=259200")
    h.f_2<DataResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(
            @t(a = "classes") String classes, @t(a = "version") int version);

    @f_2(a = "sm/artist/artist_order")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BaseResponse<OnlineArtistOrder>> getArtistOrder();

    @f_2(a = "music/subject")
    @k(a = "Cache-Control: max-age=3600")
    h.f_2<BaseResponse<ArrayList<CustomTheme>>> getSubjects(@t(a = "sub_id") int type);

    @f_2(a = "music/singer/record_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BaseResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@t(a = "at_id") int artistId,
                                                                      @t(a = "page") int page,
                                                                      @t(a = "page_size") int pageSize);

    @f_2(a = "sm/carousel_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BannerUIType> getBanners();

    @f_2(a = "sm/carousel_song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<ApiResponse<ArrayList<String>>> getBannerSongs(@t(a = "page") int page,
                                                         @t(a = "page_size") int pageSize,
                                                         @t(a = "cs_id") int bannerId);

    //获取分类
    @f_2(a = "/sm/genres_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<GenresFirstType> getGenresFirstTypes(@t(a = "sub_id") int categoryCode
            ,@t(a = "page") int page,@t(a = "page_size") int pageSize);

}
