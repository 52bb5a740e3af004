/*
 * YouTube search counting task with a fixed target of one, the key names for its finish count and
 * start time, and a stats event sent on reaching it; isSearchTask returns true.
 */
package hello.free.music.offline.trending.music.iplay.task.counter;

import com.android.business.stats.StatsReporter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.task.BaseCountTask;

public class YtSearchTask extends BaseCountTask {

    @Override
    public void reportReached() {
        StatsReporter.report(AppContextHolder.getAppContext(), "YTP>=1");
    }

    @Override
    public int getTargetCount() {
        return 1;
    }

    @Override
    public String getFinishCountKey() {
        return "YT_SEARCH_FINISH_COUNT";
    }

    @Override
    public String getStartTimeKey() {
        return "REALUSER_SEARCH_YT_START_TIME";
    }

    @Override
    public boolean isSearchTask() {
        return true;
    }

}
