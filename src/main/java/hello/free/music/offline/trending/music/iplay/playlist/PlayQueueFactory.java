/*
 * Picks the source that feeds the play queue for a playlist. A null playlist gets a LocalPlayList
 * with a fixed id, and local playlists get a LocalPlayListSource. Online ones are dispatched on
 * their online type. A type outside the listed cases falls through to a check for the
 * custom-service address, and otherwise yields an AlbumPlayList.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;

/**
 * 根据播放列表的类型，创建对应的数据源(本地 or 在线)
 */
public class PlayQueueFactory {
    /**
     * 创建播放源
     * @param play  PlayList or OnlinePlayList
     * @return source
     */
    public static DailyItemListener create(IPlayList play) {
        if (play == null) {
            return new LocalPlayList("LOCAL_PLAY_LIST_ID");
        }

        // The local flag decides the cast: an object reporting local must be a PlayList and any
        // other must implement IOnlinePlayList, or a ClassCastException is thrown.
        if (play.isLocalPlayList()) { // 本地数据源
            return new LocalPlayListSource((PlayList) play);
        }

        IOnlinePlayList playList = (IOnlinePlayList) play;

        // A null online type throws NullPointerException when the switch reads it.
        switch (playList.getOnlinePlayListType()) {
            case SOUND_CLOUD:
                return new SoundCloudPlayListLoader(playList);
            case YOUTUBE:
            case YOUTUBE_IMPORT:
                return new YouTubePlayListLoader(playList);
            case LOCAL_BANNER:
                return new ArtistPlayList(playList);
            case GENRES:
                return new GenrePlayList(playList);
            case ARTIST_SONGS:
                return new ArtistPlayListSource(playList);
        }

        if (TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) { // 自定义列表
            return new CustomVideoPlayList(playList);
        }

        return new AlbumPlayList(playList);
    }
}
