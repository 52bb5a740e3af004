/*
 * Shows a single notification on a fixed channel id, using the application context from
 * AppContextHolder. From Android O on, the channel is created first, because notifications posted
 * to a missing channel are not displayed there.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.R;

//通知工具类
public class NotificationHelper {

    /**
     * Posting again with the same notifyId replaces the earlier notification. The content intent
     * fires on tap, and auto-cancel then removes the notification.
     */
    public static void showNotification(int notifyId, String title, String content, PendingIntent contetnIntent) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppContextHolder.getAppContext(), "hello.free.music.offline.trending.music.iplay.NOTIFICATION_CHANNEL_ID");
        mBuilder.setSmallIcon(R.mipmap.ic_notification)
                .setContentText(content)
                .setAutoCancel(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setChannelId("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CHANNEL_ID")
                .setContentIntent(contetnIntent);
        if (!TextUtils.isEmpty(title)) {
            mBuilder.setContentTitle(title);
        }
        // On API 23 and below an empty title falls back to the app name; newer versions are left
        // without a title.
        if (Build.VERSION.SDK_INT <= 23 && TextUtils.isEmpty(title)) {
            mBuilder.setContentTitle(AppContextHolder.getAppContext().getString(R.string.app_name));
        }
        // The logo resource must decode to a BitmapDrawable; any other drawable type makes this
        // cast throw.
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(AppContextHolder.getAppContext(), R.mipmap.ic_app_logo)).getBitmap();
        mBuilder.setLargeIcon(bitmap);
        NotificationManager mNotificationManager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(mNotificationManager, "hello.free.music.offline.trending.music.iplay.NOTIFICATION_CHANNEL_ID");
        }
        Notification notification = mBuilder.build();
        mNotificationManager.notify(notifyId, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(NotificationManager notificationManager, String channelId) {
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, AppContextHolder.getAppContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(AppContextHolder.getAppContext().getString(R.string.app_name));
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
