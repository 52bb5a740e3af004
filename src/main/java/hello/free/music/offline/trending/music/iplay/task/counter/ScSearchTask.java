/*
 * Sc search counting task: gives BaseCountTask a fixed target of two, the key names for its finish
 * count and start time, and the stats event sent once the target is reached. isSearchTask returns
 * true, unlike the tasks that keep the default.
 */
package hello.free.music.offline.trending.music.iplay.task.counter;

import com.android.business.stats.StatsReporter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.task.BaseCountTask;

public class ScSearchTask extends BaseCountTask {

    @Override
    public void reportReached() {
        StatsReporter.report(AppContextHolder.getAppContext(), "SCC>=2");
    }

    @Override
    public int getTargetCount() {
        return 2;
    }

    @Override
    public String getFinishCountKey() {
        return "SC_SEARCH_FINISH_COUNT";
    }

    @Override
    public String getStartTimeKey() {
        return "REALUSER_SEARCH_SC_START_TIME";
    }

    @Override
    public boolean isSearchTask() {
        return true;
    }

}
