// Stands in for the SDK's player-screen ad loader (not served): shows nothing.
package hello.free.music.offline.trending.music.iplay.util.ads;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

/**
 * Stand-in for the SDK's player-screen ad loader: loads nothing and shows nothing.
 */
public class AdController {

    public boolean load(Context context) {
        return false;
    }

    public void prepare(Music music, Context context) {
    }

    public void setStartTime(long startTime) {
    }

    public void show(Music music) {
    }

    public void release() {
    }
}
