/*
 * Posts notifications through one shared instance in two steps: show wraps a BaseNotification in a
 * Posting, and setNotificationId on that Posting builds it and hands it to the system
 * NotificationManager. Nothing is posted until setNotificationId is called.
 */
package hello.free.music.offline.trending.music.iplay.base.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import hello.free.music.offline.trending.music.iplay.base.notification.BaseNotification;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

/**
 * Posts BaseNotifications: show(n).setNotificationId(id) posts n under id, replacing what was
 * there.
 */
public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public Posting show(BaseNotification notification) {
        return new Posting(notification);
    }

    public static class Posting {
        private final BaseNotification notification;

        Posting(BaseNotification notification) {
            this.notification = notification;
        }

        public void setNotificationId(int id) {
            NotificationManager manager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification needs an existing channel, so the channel is created
            // before every post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.createChannel(manager, BaseNotification.CHANNEL_ID);
            }
            // build runs again on each post, so the views reflect the notification's state at this
            // moment.
            manager.notify(id, notification.build());
        }
    }
}
