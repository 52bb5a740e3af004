/*
 * Schedules and cancels RTC_WAKEUP alarms and manages one shared receiver for the alarm-open
 * broadcast. setExactAlarm asks createScheduler for the strongest scheduling call the running SDK
 * offers and hands it the time and PendingIntent. cancelAlarm rebuilds a PendingIntent that must
 * match the scheduled one in order to remove it. registerAlarmReceiver and unregisterAlarmReceiver
 * attach and detach the static AlarmReceiver on the application context from AppContextHolder, so
 * they are called as a pair.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

public class AlarmHelper {
    /**
     * One instance for the whole process, so unregisterAlarmReceiver removes exactly the object
     * that registerAlarmReceiver added.
     */
    private static final AlarmReceiver alarmReceiver = new AlarmReceiver();

    private interface AlarmScheduler {
        void schedule(AlarmManager am, long time, PendingIntent operation);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static final class IdleAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(AlarmManager am, long time, PendingIntent operation) {
            try {
                // The method is looked up reflectively. Any ReflectiveOperationException,
                // including an exception thrown inside the invoked method, falls back to setExact,
                // which the system may defer while the device is idle.
                am.getClass().getMethod("setExactAndAllowWhileIdle", int.class, long.class,
                        PendingIntent.class).invoke(am, AlarmManager.RTC_WAKEUP, time, operation);
            } catch (ReflectiveOperationException roe) {
                am.setExact(AlarmManager.RTC_WAKEUP, time, operation);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static final class ExactAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(AlarmManager am, long time, PendingIntent operation) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, operation);
        }
    }

    private static final class BasicAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(AlarmManager am, long time, PendingIntent operation) {
            am.set(AlarmManager.RTC_WAKEUP, time, operation);
        }
    }

    public static void setExactAlarm(AlarmManager am, long time, PendingIntent operation) {
        createScheduler().schedule(am, time, operation);
    }

    /**
     * AlarmManager.cancel matches on the intent's action and component plus the request code. So
     * requestCode must equal the one used when the alarm was scheduled; extras play no part in the
     * match.
     */
    public static void cancelAlarm(Context context, int requestCode) {
        final Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.ACTION_ALARM_OPEN");
        intent.setClass(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast
                (context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void registerAlarmReceiver() {
        IntentFilter intentFilter = new IntentFilter("hello.free.music.offline.trending.music.iplay.ACTION_ALARM_OPEN");
        AppContextHolder.getAppContext().registerReceiver(alarmReceiver, intentFilter);
    }

    public static void unregisterAlarmReceiver() {
        AppContextHolder.getAppContext().unregisterReceiver(alarmReceiver);
    }

    public static AlarmScheduler createScheduler() {
        final AlarmScheduler scheduler;

        // For example, API 21 is below M but at least KITKAT, so it gets ExactAlarmScheduler.
        // Below KITKAT only the inexact set call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scheduler = new IdleAlarmScheduler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scheduler = new ExactAlarmScheduler();
        } else {
            scheduler = new BasicAlarmScheduler();
        }
        return scheduler;
    }
}
