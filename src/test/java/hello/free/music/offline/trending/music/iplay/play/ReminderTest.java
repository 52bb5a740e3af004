/*
 * Follows one reminder from its alarm to the page it opens. After registering the two receivers,
 * the test picks the alarm whose saved intent carries NOTIFY_TYPE 6 from those already scheduled
 * and checks its trigger hour. Firing that alarm must post notification 6 through AlarmReceiver.
 * Sending the notification's content intent must then, through NotificationClickReceiver, start
 * MainActivity with KEY_MAIN_PAGE set to the relaxing page.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.notification.AlarmReceiver;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reminders the app schedules when it starts fire at their hour, and tapping one opens the main
 * page it names.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void nightReminderFiresAtNineAndItsTapOpensTheRelaxingPage() throws Exception {
        PlayTests.clearPrefs();
        // Both receivers must be registered before anything fires, since the alarm and the
        // notification tap each broadcast one of these actions.
        PlayTests.registerManifestReceiver(new AlarmReceiver(), "hello.free.music.offline.trending.music.iplay.ACTION_ALARM_OPEN");
        PlayTests.registerManifestReceiver(new NotificationClickReceiver(),
                "hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm night = null;
        // If several alarms carry type 6, the loop keeps the last one.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // getSavedIntent returns the intent the PendingIntent was built from. The default of
            // -1 means alarms without a NOTIFY_TYPE never match.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1) == 6) {
                night = alarm;
            }
        }
        assertNotNull(night);
        Calendar at = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the hour checked is local: 21 means
        // nine in the evening.
        at.setTimeInMillis(night.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));

        alarms.fireAlarm(night);
        // fireAlarm sends the alarm's PendingIntent. Idling the main looper delivers the broadcast
        // before the notification is looked up by the same id, 6.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(6);
        assertNotNull(shown);

        // send runs the notification's PendingIntent. The looper is idled so the resulting work is
        // handled before the started activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MAIN_SOFT_RELAXING", opened.getStringExtra("KEY_MAIN_PAGE"));
    }
}
