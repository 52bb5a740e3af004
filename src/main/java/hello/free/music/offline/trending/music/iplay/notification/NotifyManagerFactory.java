/*
 * Holds the process-wide NotifyController, created lazily as a CustomNotifyManager with
 * double-checked locking on this class. It also holds six reminder tasks as static constants,
 * which NotifyStats reads to cancel and reschedule alarms.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import hello.free.music.offline.trending.music.iplay.notification.alarm.AfternoonReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.DailyReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.EveningReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.LapsedUserReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.MorningReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.NightReminder;
import hello.free.music.offline.trending.music.iplay.notification.alarm.NotificationTask;

public class NotifyManagerFactory {
    public static NotifyController instance;

    public static final NotificationTask defaultStrategy = new MorningReminder();
    public static final NotificationTask clickStrategy = new AfternoonReminder();
    public static final NotificationTask showStrategy = new EveningReminder();
    public static final NotificationTask playStrategy = new NightReminder();
    public static final NotificationTask pauseStrategy = new DailyReminder();
    public static final NotificationTask cancelStrategy = new LapsedUserReminder();

    /**
     * Lists only the first four tasks; pauseStrategy and cancelStrategy are reset by their own
     * NotifyStats methods instead.
     */
    public static final NotificationTask[] allStrategies = new NotificationTask[]{
            defaultStrategy,
            clickStrategy,
            showStrategy,
            playStrategy,
    };

    public static NotifyController getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (NotifyManagerFactory.class) {
                if (instance == null) {
                    instance = new CustomNotifyManager();
                }
            }
        }
        return instance;
    }
}
