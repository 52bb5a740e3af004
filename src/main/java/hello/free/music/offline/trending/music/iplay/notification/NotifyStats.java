/*
 * Keeps per-day notification counters in preferences and resets reminder tasks from
 * NotifyManagerFactory. The counts are tied to NOTIFY_LAST_SHOW_DATE, a start-of-today timestamp.
 * recordShow and recordClick reset them when that stamp differs from today, and the getters return
 * 0 rather than stale values on another day. Each strategy reset cancels a task before scheduling
 * it again.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import hello.free.music.offline.trending.music.iplay.notification.alarm.NotificationTask;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.TimeUtils;

public class NotifyStats {
    private static NotifyStats instance;

    public static NotifyStats getInstance() {
        if (instance == null) {
            // Locks on NotifyManagerFactory.class, the same monitor that the factory's getInstance
            // uses.
            synchronized (NotifyManagerFactory.class) {
                if (instance == null) {
                    instance = new NotifyStats();
                }
            }
        }
        return instance;
    }


    public void resetAllStrategies() {
        for (NotificationTask strategy : NotifyManagerFactory.allStrategies) {
            strategy.cancel();
            strategy.scheduleAlarm();
        }
    }

    private void resetPlayAndPauseStrategies() {
        NotifyManagerFactory.pauseStrategy.cancel();
        NotifyManagerFactory.pauseStrategy.scheduleAlarm();
    }

    private void resetCancelStrategy() {
        NotifyManagerFactory.cancelStrategy.cancel();
        NotifyManagerFactory.cancelStrategy.scheduleAlarm();
    }


    public void resetPrimaryStrategies() {
        resetPlayAndPauseStrategies();
        resetCancelStrategy();
    }

    /**
     * Unlike resetPrimaryStrategies, this only cancels the pause and cancel tasks and schedules
     * nothing.
     */
    public void resetSecondaryStrategies() {
        resetPauseStrategy();
        resetCancelStrategyB();
    }


    private void resetCancelStrategyB() {
        NotifyManagerFactory.cancelStrategy.cancel();
    }


    private void resetPauseStrategy() {
        NotifyManagerFactory.pauseStrategy.cancel();
    }

    public void recordShow() {
        final long lastShowDate = PrefsUtils.getLong("NOTIFY_LAST_SHOW_DATE", 0L);
        final long today = TimeUtils.getTodayStart().getTime();
        // On first use the stored default 0 differs from today, so the counters start from a fresh
        // day.
        if (lastShowDate != today) {
            // 如果是新的一天，则重置计数
            PrefsUtils.putLong("NOTIFY_LAST_SHOW_DATE", today);
            PrefsUtils.putInt("NOTIFY_CLICK_COUNT", 0);
            PrefsUtils.putInt("NOTIFY_NO_CLICK_COUNT", 0);
        }

        final int oldCount = PrefsUtils.getInt("NOTIFY_NO_CLICK_COUNT", 0);
        PrefsUtils.putInt("NOTIFY_NO_CLICK_COUNT", oldCount + 1);
        PrefsUtils.putLong("NOTIFY_LAST_SHOW_TIME", System.currentTimeMillis());
    }

    public int getShowCountToday() {
        final long lastShowDate = PrefsUtils.getLong("NOTIFY_LAST_SHOW_DATE", 0L);
        final long today = TimeUtils.getTodayStart().getTime();

        // Returns the no-click count, which recordClick zeroes. For example, show, show, click
        // gives 0 here and 1 from getClickCountToday.
        if (lastShowDate == today) {
            return PrefsUtils.getInt("NOTIFY_NO_CLICK_COUNT", 0);
        }
        return 0;
    }

    public void recordClick() {
        final long lastShowDate = PrefsUtils.getLong("NOTIFY_LAST_SHOW_DATE", 0L);
        final long today = TimeUtils.getTodayStart().getTime();
        // A new day resets the click count here, and the next put zeroes the no-click count in
        // every case.
        if (lastShowDate != today) {
            // 如果是新的一天，则重置点击次数
            PrefsUtils.putLong("NOTIFY_LAST_SHOW_DATE", today);
            PrefsUtils.putInt("NOTIFY_CLICK_COUNT", 0);
        }

        // 点击时清除未点击次数
        PrefsUtils.putInt("NOTIFY_NO_CLICK_COUNT", 0);

        final int clickCount = PrefsUtils.getInt("NOTIFY_CLICK_COUNT", 0);
        PrefsUtils.putInt("NOTIFY_CLICK_COUNT", clickCount + 1);
    }

    public int getClickCountToday() {
        final long lastShowDate = PrefsUtils.getLong("NOTIFY_LAST_SHOW_DATE", 0L);
        final long today = TimeUtils.getTodayStart().getTime();
        if (lastShowDate == today) {
            return PrefsUtils.getInt("NOTIFY_CLICK_COUNT", 0);
        }
        return 0;
    }

    /**
     * Not limited to one day: this keeps the last recordShow time across days, or returns 0 if
     * nothing was ever shown.
     */
    public long getLastShowTime() {
        return PrefsUtils.getLong("NOTIFY_LAST_SHOW_TIME", 0L);
    }

}
