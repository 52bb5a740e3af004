/*
 * Shows a notification when an alarm broadcast with the open action arrives, picking one of six
 * strategies on NotifyManagerFactory by an integer extra.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("hello.free.music.offline.trending.music.iplay.ACTION_ALARM_OPEN")) {
            // A missing extra reads as -1, and it matches no case, just like any value outside 3
            // to 8, so nothing is shown; a value of 5, for example, uses showStrategy.
            switch (intent.getIntExtra("NOTIFY_TYPE", -1)) {
                case 3:
                    NotifyManagerFactory.defaultStrategy.showNotification();
                    break;
                case 4:
                    NotifyManagerFactory.clickStrategy.showNotification();
                    break;
                case 5:
                    NotifyManagerFactory.showStrategy.showNotification();
                    break;
                case 6:
                    NotifyManagerFactory.playStrategy.showNotification();
                    break;
                case 7:
                    NotifyManagerFactory.pauseStrategy.showNotification();
                    break;
                case 8:
                    NotifyManagerFactory.cancelStrategy.showNotification();
                    break;
            }
        }
    }
}
