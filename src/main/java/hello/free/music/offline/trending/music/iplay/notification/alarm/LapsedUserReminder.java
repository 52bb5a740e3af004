/*
 * One-shot reminder that fires 48 hours after scheduleAlarm is called. It uses notification id 8,
 * and its text depends on whether downloads are enabled. It never re-arms itself: a show blocked
 * by canNotify is dropped, and a posted one is not followed by a new alarm.
 */
package hello.free.music.offline.trending.music.iplay.notification.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;
import hello.free.music.offline.trending.music.iplay.notification.AlarmHelper;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

/**
 * 48-hour alarm reminder.
 * Not rescheduled after showing.
 */
public class LapsedUserReminder extends BaseNotificationTask {

    @Override
    public int getNotificationId() { return 8; }

    @Override
    public void scheduleAlarm() {
        // 172800000 ms is 48 h from the call time. A second call replaces the pending alarm for id
        // 8 instead of adding one.
        long trigger = System.currentTimeMillis() + 172800000L;
        AlarmManager am = (AlarmManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(am, trigger, getPendingIntent());
    }

    @Override
    public void showNotification() {
        // Without rescheduleNext, a blocked show leaves no alarm pending for this task.
        if (!canNotify()) return;
        NotifyStats.getInstance().recordShow();
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(AppContextHolder.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("extra", "extra_notify_48");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // Request code 8 matches the notification id, and FLAG_UPDATE_CURRENT refreshes the extras
        // of an earlier click intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getAppContext(),
                8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content;
        // The _dl text when downloads are enabled, otherwise _no_dl.
        if (AppPreferences.isDownloadEnabled()) {
            content = AppContextHolder.getAppContext().getString(R.string.notification_content_48_dl);
        } else {
            content = AppContextHolder.getAppContext().getString(R.string.notification_content_48_no_dl);
        }
        NotificationHelper.showNotification(8, "", content, pendingIntent);
    }
}
