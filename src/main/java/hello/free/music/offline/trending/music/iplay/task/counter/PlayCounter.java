/*
 * Tracks bursts of plays: record grows a running count while calls arrive within ten seconds of
 * the previous one and restarts at one after a longer gap, refresh turns the count into the passed
 * flag, and isAllowed reports it. Counting starts only after reset, since enabled starts false and
 * reset enables it only when the app is not flagged as updated.
 */
package hello.free.music.offline.trending.music.iplay.task.counter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

/**
 * 记录播放次数，距上次记录十秒内的次数会累加，否则重新计数
 *
 */

public class PlayCounter {
    private static PlayCounter instance;
    private boolean enabled;
    private int count;
    private final int threshold = 1;
    private long lastTime = -1;
    private boolean passed = false;

    public static PlayCounter getInstance() {
        if (instance == null) {
            synchronized (PlayCounter.class) {
                if (instance == null) {
                    instance = new PlayCounter();
                }
            }
        }
        return instance;
    }

    public PlayCounter() {
    }

    public boolean isAllowed() {
        return enabled && passed;
    }

    public void refresh() {
        if (enabled) {
            // With a threshold of 1, any recorded play passes; the -1 left by reset keeps passed
            // false until record runs.
            passed = count >= threshold;
        }
    }

    public void record(int c) {
        if (!enabled) return;
        if (lastTime == -1) {
            count = c;
        } else if (System.currentTimeMillis() - lastTime < 10000) {
            count += c;
        } else {
            count = 1;
        }
        lastTime = System.currentTimeMillis();
    }

    public void reset() {
        enabled =! AppPreferences.isAppUpdated(AppContextHolder.getAppContext());
        count = -1;
        passed = false;
    }
}
