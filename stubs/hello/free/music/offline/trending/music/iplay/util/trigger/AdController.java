// Stands in for the SDK's ad trigger (not served): never triggers.
package hello.free.music.offline.trending.music.iplay.util.trigger;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

/**
 * Stand-in for the SDK's ad trigger: never triggers.
 */
public class AdController {

    public boolean checkVersionTrigger(Context context) {
        return false;
    }

    public void onMusicChanged(Music music, Context context) {
    }

    public void setTriggerTime(long triggerTime) {
    }

    public void reset() {
    }

    public void trigger(TriggerMode mode) {
    }
}
