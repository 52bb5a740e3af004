/*
 * Counting task whose target and reported event both depend on whether the app is flagged as
 * updated, plus the key names used for its finish count and its start time.
 */
package hello.free.music.offline.trending.music.iplay.task.counter;

import com.android.business.stats.StatsReporter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.task.BaseCountTask;

public class YtUnlimitedTask extends BaseCountTask{

    @Override
    public int getTargetCount() {
        // Updated installs need 3, others 5; reportReached makes the same check to pick the
        // matching event name, so the two must change together.
        return AppPreferences.isAppUpdated(AppContextHolder.getAppContext())?3:5;
    }

    @Override
    public void reportReached() {
        if (!AppPreferences.isAppUpdated(AppContextHolder.getAppContext())) {
            StatsReporter.report(AppContextHolder.getAppContext(), "YTA>=5");
        } else {
            StatsReporter.report(AppContextHolder.getAppContext(), "YTA>=3");
        }
    }

    @Override
    public String getFinishCountKey() {
        return "YT_UNLIMITED_FINISH_COUNT";
    }

    @Override
    public String getStartTimeKey() {
        return "REALUSER_YT_UNLIMITED_START_TIME";
    }
}
