/*
 * Counting task whose target and reported event both depend on whether the app is flagged as
 * updated, plus the key names used for its finish count and its start time.
 */
package hello.free.music.offline.trending.music.iplay.task.counter;

import com.android.business.stats.StatsReporter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.task.BaseCountTask;

public class YtPowerTask extends BaseCountTask{

    @Override
    public int getTargetCount() {
        // Updated installs need 2, others 3; reportReached makes the same check to pick the
        // matching event name, so the two must change together.
        return AppPreferences.isAppUpdated(AppContextHolder.getAppContext())?2:3;
    }

    @Override
    public void reportReached() {
        if (!AppPreferences.isAppUpdated(AppContextHolder.getAppContext())) {
            StatsReporter.report(AppContextHolder.getAppContext(), "YTB>=3");
        } else {
            StatsReporter.report(AppContextHolder.getAppContext(), "YTB>=2");
        }
    }

    @Override
    public String getFinishCountKey() {
        return "YT_POWER_FINISH_COUNT";
    }

    @Override
    public String getStartTimeKey() {
        return "REALUSER_CHECK_START_TIME";
    }
}
