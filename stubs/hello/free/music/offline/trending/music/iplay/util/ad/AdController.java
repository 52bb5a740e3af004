// Stands in for the SDK's play-tracking ad controller (not served): always disabled.
package hello.free.music.offline.trending.music.iplay.util.ad;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

/**
 * Stand-in for the SDK's play-tracking ad controller: always disabled, tracks nothing.
 */
public class AdController {

    public boolean isEnabled(Context context) {
        return false;
    }

    public void track(Music music, Context context) {
    }

    public void start(long playStartTime) {
    }

    public void cancel() {
    }
}
