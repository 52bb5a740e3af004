/*
 * Playlist contract for online lists, adding the address to fetch them from and which kind of
 * online list they are.
 */
package hello.free.music.offline.trending.music.iplay.data;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

public interface IOnlinePlayList extends IPlayList {
    String LOCAL_CUSTOM_SERVICE_ID = Long.toString(-1L);

    String getOnlineAddress();

    OnlinePlayListType getOnlinePlayListType();
}
