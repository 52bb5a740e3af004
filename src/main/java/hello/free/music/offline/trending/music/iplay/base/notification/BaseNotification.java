/*
 * Builds a system notification from a subclass's two layouts: build inflates the small and big
 * RemoteViews, lets updateViews fill each, and wraps them with the content intent and flags in a
 * NotificationCompat builder on CHANNEL_ID. Subclasses change the defaults by overriding
 * isOngoing, isDismissable and getPriority.
 */
package hello.free.music.offline.trending.music.iplay.base.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * A notification drawn from two RemoteViews layouts (collapsed and expanded) that subclasses fill.
 */
public abstract class BaseNotification {

    public static final String CHANNEL_ID = "hello.free.music.offline.trending.music.iplay.NOTIFICATION_CHANNEL_ID";

    protected final Context context;

    public BaseNotification(Context context) {
        // Only the application context is kept, so a notification object does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public abstract int getLayoutId();

    public abstract int getSmallLayoutId();

    public abstract void updateViews(RemoteViews views);

    public abstract PendingIntent createContentIntent(Context context);

    public boolean isOngoing() {
        return false;
    }

    public boolean isDismissable() {
        return true;
    }

    public int getPriority() {
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    public Notification build() {
        RemoteViews small = new RemoteViews(context.getPackageName(), getSmallLayoutId());
        RemoteViews big = new RemoteViews(context.getPackageName(), getLayoutId());
        // updateViews runs once for each layout, so one implementation fills both the collapsed
        // and the expanded view.
        updateViews(small);
        updateViews(big);
        // setAutoCancel takes isDismissable, so by default a tap removes the notification;
        // setOngoing with true keeps it from being swiped away.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setCustomContentView(small)
                .setCustomBigContentView(big)
                .setContentIntent(createContentIntent(context))
                .setOngoing(isOngoing())
                .setAutoCancel(isDismissable())
                .setPriority(getPriority())
                .build();
    }
}
