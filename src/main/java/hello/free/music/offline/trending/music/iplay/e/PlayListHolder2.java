/*
 * Holds one PlayList reference in a public, reassignable field, stored exactly as passed to the
 * constructor.
 */
package hello.free.music.offline.trending.music.iplay.e;

import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;

public class PlayListHolder2 {
    public PlayList playList;

    public PlayListHolder2(PlayList playList) {
        this.playList = playList;
    }
}
