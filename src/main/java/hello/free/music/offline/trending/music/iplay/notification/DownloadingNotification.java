/*
 * Builds the ongoing, non-dismissable progress notification for running downloads from a
 * DownloadingInfo. The finished and total counts go in the title, and the current item's name goes
 * in the content line. A tap broadcasts to NotificationClickReceiver, tagged "downloading".
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;
import hello.free.music.offline.trending.music.iplay.base.notification.BaseNotification;
import hello.free.music.offline.trending.music.iplay.data.DownloadingInfo;

public class DownloadingNotification extends BaseNotification {

    private DownloadingInfo downloadProgress;

    public DownloadingNotification(Context context, DownloadingInfo status) {
        super(context);
        this.downloadProgress = status;
    }

    @Override
    public boolean isOngoing() {
        // Together with isDismissable returning false, this keeps the progress notification pinned
        // while the batch runs.
        return true;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public int getSmallLayoutId() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public void updateViews(RemoteViews views) {
        views.setInt(R.id.common_notify_img, "setBackgroundResource",
                R.mipmap.ic_notification_downloading);
        // With 2 of 5 finished, the title string gets finishedCount 2 and then totalCount 5 as its
        // format arguments.
        views.setTextViewText(R.id.common_notify_title_txt,
                context.getString(R.string.notification_music_downloading_title,
                        downloadProgress.finishedCount,
                        downloadProgress.totalCount)
        );

        views.setTextViewText(R.id.common_notify_content_txt,
                context.getString(R.string.notification_downloading_content,
                        downloadProgress.currentName)
        );
    }

    @Override
    public PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(context, NotificationClickReceiver.class);
        intent.putExtra("extra", "downloading");
        Bundle updateBundle = new Bundle();
        intent.putExtra("FRAGMENT_BUNDLE", updateBundle);
        // Request code 3 differs from the completed-download notification's 2, so
        // FLAG_CANCEL_CURRENT here replaces only the previous downloading intent.
        return PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getPriority() {
        // Returns 0, the same value as Notification.PRIORITY_DEFAULT.
        return 0;
    }

}
