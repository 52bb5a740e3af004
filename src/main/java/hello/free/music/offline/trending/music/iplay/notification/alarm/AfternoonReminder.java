/*
 * Posts a daily 15:00 reminder. scheduleAlarm arms an exact alarm whose broadcast carries
 * notification type 4. showNotification checks the shared limits in BaseNotificationTask. If they
 * allow it, it records the show and posts a fixed text that opens NotificationClickReceiver when
 * tapped. Whether or not anything is posted, it re-arms the alarm for the next 15:00, so the daily
 * chain keeps running.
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
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

public class AfternoonReminder extends BaseNotificationTask {

    @Override
    public int getNotificationId() { return 4; }

    @Override
    public void scheduleAlarm() {
        // If called at 16:30 this gives tomorrow 15:00; if called at 14:00 it gives today 15:00.
        long trigger = nextTriggerTime(15, 0);
        AlarmManager am = (AlarmManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(am, trigger, getPendingIntent());
    }

    @Override
    public void showNotification() {
        // A blocked show still re-arms, so a skipped afternoon does not end the daily schedule.
        if (!canNotify()) {
            rescheduleNext();
            return;
        }
        // The show is counted before posting, so it feeds the daily cap and the 5-minute gap in
        // canNotify.
        NotifyStats.getInstance().recordShow();
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(AppContextHolder.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("extra", "extra_notify_15");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // Request code 4 matches the notification id. The action and target class differ from the
        // alarm broadcast, so this is a separate PendingIntent. FLAG_UPDATE_CURRENT replaces the
        // extras of any earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getAppContext(),
                4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content = AppContextHolder.getAppContext().getString(R.string.notification_content_15);
        NotificationHelper.showNotification(4, "", content, pendingIntent);
        // Cancels the current alarm and arms the next 15:00 one.
        rescheduleNext();
    }
}
