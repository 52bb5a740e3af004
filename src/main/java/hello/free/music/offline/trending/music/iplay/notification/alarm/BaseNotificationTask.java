/*
 * Shared base for all reminder tasks. It decides whether a reminder may show, builds the alarm
 * broadcast keyed by each task's notification id, and computes the next clock-time trigger.
 * Subclasses call canNotify first, record a show through NotifyStats, post, and may call
 * rescheduleNext. The limits all read the same NotifyStats singleton, so every task counts against
 * the same daily and click totals.
 */
package hello.free.music.offline.trending.music.iplay.notification.alarm;

import android.app.PendingIntent;
import android.content.Intent;

import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.notification.AlarmHelper;
import hello.free.music.offline.trending.music.iplay.notification.AlarmReceiver;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.Calendar;

public abstract class BaseNotificationTask implements NotificationTask {

    /**
     * Returns false when any activity is counted as open, 2 clicks were recorded today, 3 shows
     * were recorded today, or the last show was at most 300000 ms (5 minutes) ago. A show exactly
     * 300000 ms ago still blocks because the test is <=.
     */
    public boolean canNotify() {
        if (HelloFreeMusicApplication.getInstance().getActivityCount() > 0) return false;
        // Click cap
        if (NotifyStats.getInstance().getClickCountToday() >= 2) return false;
        // Daily show cap
        if (NotifyStats.getInstance().getShowCountToday() >= 3) return false;
        // Show gap (5 min minimum between notifications)
        long lastShow = NotifyStats.getInstance().getLastShowTime();
        if (System.currentTimeMillis() - lastShow <= 300000L) return false;
        return true;
    }

    /**
     * Cancelling first clears any pending alarm for this id before scheduleAlarm arms the
     * subclass's next trigger time.
     */
    public void rescheduleNext() {
        cancel();
        scheduleAlarm();
    }

    @Override
    public void cancel() {
        AlarmHelper.cancelAlarm(AppContextHolder.getAppContext(), getNotificationId());
    }

    /**
     * Uses the subclass id, so each task owns a distinct alarm slot.
     */
    public PendingIntent getPendingIntent() {
        return buildPendingIntent(getNotificationId());
    }

    /**
     * Builds the alarm broadcast that carries the notification type.
     */
    protected PendingIntent buildPendingIntent(int notificationId) {
        // NOTIFY_TYPE tells AlarmReceiver which task fired. The id is also the request code, so
        // tasks with different ids get separate PendingIntents, and a repeat call updates the same
        // one.
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.ACTION_ALARM_OPEN");
        intent.setClass(AppContextHolder.getAppContext(), AlarmReceiver.class);
        intent.putExtra("NOTIFY_TYPE", notificationId);
        return PendingIntent.getBroadcast(
                AppContextHolder.getAppContext(),
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Calculate next trigger time for a given hour:minute of day.
     * If that time has passed today, schedule for tomorrow.
     */
    protected long nextTriggerTime(int hourOfDay, int minute) {
        // Works in the device's default time zone. At exactly 08:00:00.000 with hourOfDay 8,
        // target equals now and moves to tomorrow. Adding to DAY_OF_MONTH rolls over month and
        // year ends correctly.
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long target = cal.getTimeInMillis();
        if (target <= now) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            target = cal.getTimeInMillis();
        }
        return target;
    }
}
