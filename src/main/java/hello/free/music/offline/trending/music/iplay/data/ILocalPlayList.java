/*
 * Playlist contract for locally stored lists, adding which kind of local list it is.
 */
package hello.free.music.offline.trending.music.iplay.data;

import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;

public interface ILocalPlayList extends IPlayList {
    LocalPlayListType getLocalPlayListType();
}
