/*
 * Builds the notification shown when a batch of downloads ends, picking the icon and message from
 * the success and fail counts in a DownloadedStatus. These overrides supply BaseNotification's
 * layout, view and content-intent hooks. A tap is sent as a broadcast to
 * NotificationClickReceiver, tagged "downloaded" with an empty fragment bundle.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;
import hello.free.music.offline.trending.music.iplay.base.notification.BaseNotification;
import hello.free.music.offline.trending.music.iplay.data.DownloadedStatus;

public class DownloadedNotification extends BaseNotification {

    private DownloadedStatus downloadStatus;

    public DownloadedNotification(Context context, DownloadedStatus status) {
        super(context);
        this.downloadStatus = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public int getSmallLayoutId() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public void updateViews(RemoteViews views) {
        final int imgRes;
        final CharSequence text;

        // failCount is checked first, so a status with 0 successes and 0 failures also lands in
        // the success branch. With 3 successes and 1 failure, the last branch shows both counts.
        if (downloadStatus.failCount == 0) {
            // 全部下载成功
            imgRes = R.mipmap.ic_notification_downloaded_completed;
            text = context.getString(R.string.notification_downloaded_one,
                    downloadStatus.successCount
            );
        } else if (downloadStatus.successCount == 0) {
            // 全部下载失败
            imgRes = R.mipmap.ic_notification_downloaded_error;
            text = Html.fromHtml(context.getString(R.string.notification_downloaded_three,
                    downloadStatus.failCount)
            );
        } else {
            // 部分下载成功
            imgRes = R.mipmap.ic_notification_downloaded_info;
            text = Html.fromHtml(context.getString(R.string.notification_downloaded_two,
                    downloadStatus.successCount,
                    downloadStatus.failCount)
            );
        }

        // RemoteViews applies setBackgroundResource to the image view when the layout is inflated,
        // since views here cannot be touched directly.
        views.setInt(R.id.common_notify_img, "setBackgroundResource", imgRes);
        views.setTextViewText(R.id.common_notify_title_txt, text);
    }

    @Override
    public PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(context, NotificationClickReceiver.class);
        intent.putExtra("extra", "downloaded");
        Bundle updateBundle = new Bundle();
        intent.putExtra("FRAGMENT_BUNDLE", updateBundle);
        // Request code 2 keeps this PendingIntent apart from the downloading one, which uses 3.
        // FLAG_CANCEL_CURRENT drops any earlier matching intent before the new one is made.
        return PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
