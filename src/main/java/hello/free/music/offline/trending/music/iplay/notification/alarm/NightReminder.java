/*
 * Posts a fixed daily 21:00 reminder (notification id 6) when canNotify allows. It records the
 * show, posts a fixed text whose tap goes to NotificationClickReceiver, and re-arms for the next
 * 21:00 whether or not it posted.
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

public class NightReminder extends BaseNotificationTask {

    @Override
    public int getNotificationId() { return 6; }

    @Override
    public void scheduleAlarm() {
        // If called after 21:00 this gives tomorrow 21:00, otherwise today.
        long trigger = nextTriggerTime(21, 0);
        AlarmManager am = (AlarmManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(am, trigger, getPendingIntent());
    }

    @Override
    public void showNotification() {
        // A blocked show still re-arms so the nightly chain is not broken.
        if (!canNotify()) {
            rescheduleNext();
            return;
        }
        // The show is counted before posting, so it feeds the daily cap and the 5-minute gap.
        NotifyStats.getInstance().recordShow();
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(AppContextHolder.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("extra", "extra_notify_21");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // Request code 6 matches the notification id, kept separate from the alarm broadcast by
        // the different action and class.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getAppContext(),
                6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content = AppContextHolder.getAppContext().getString(R.string.notification_content_21);
        NotificationHelper.showNotification(6, "", content, pendingIntent);
        // Cancel, then arm the next 21:00 alarm.
        rescheduleNext();
    }
}
