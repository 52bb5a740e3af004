/*
 * Builds and posts the ongoing playback notification from two RemoteViews. showNotification
 * records the current song and builds both views with their button intents. It then fills the
 * cover through an asynchronous image load and the text through an Rx pass that ends on the main
 * thread. Each step sets a flag on a per-call NotifyState and calls updateNotification. That
 * method posts only when both flags are set and the state's song is still the current one, so a
 * late callback for an older song is dropped.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.business.callback.ListDataCallback;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.util.BitmapUtils;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomNotifyManager extends CustomNotifyManagerBase {

    @Override
    public void showNotification(final Context context, Music music, boolean showing, boolean loading, boolean isLastContent, boolean isWeatherOpen) {
        // currentMusic is what updateNotification compares against. showing must be set before the
        // views are created, because bindPendingIntents reads it to pick the play or pause icon.
        currentMusic = music;
        this.showing = showing;

        // One state per call collects the playing flag from the cover step and the favorite flag
        // from the text step.
        final NotifyState state = new NotifyState();
        state.setMusic(music);

        Intent playIntent = new Intent(context, MainActivity.class);
        playIntent.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");

        // With request code 1 and FLAG_UPDATE_CURRENT, repeated calls reuse the same PendingIntent
        // and refresh its contents.
        PendingIntent openPendingIntent = PendingIntent.getActivity(context, 1, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final RemoteViews contentViews = createContentView(context);
        final RemoteViews bigContentViews = createBigContentView(context);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(openPendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setOngoing(true)
                .setCustomBigContentView(bigContentViews)
                .setCustomContentView(contentViews)
                .setChannelId("hello.free.music.offline.trending.music.iplayMUSIC_CHANNEL_ID")
                .setPriority(NotificationManager.IMPORTANCE_HIGH);

        // With no song, the default cover is set and the playing flag is raised at once; the text
        // branch below then raises the favorite flag in the same call.
        if (music == null) {
            contentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
            bigContentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
            state.setPlaying(true);
            updateNotification(state, builder);
        } else {
            // With this flag, the default cover is shown first; the cover load below still runs
            // and can replace it.
            if (isWeatherOpen) {
                contentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
                bigContentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
                state.setPlaying(true);
                updateNotification(state, builder);
            }
            // The cover is decoded at 92dp square in RGB_565 at low priority, skipping the memory
            // cache.
            ImageLoader.with(context.getApplicationContext()).asBitmap().load(music == null ? R.mipmap.img_notification_default_large_icon :
                    CoverArtHelper.resolveCover(music))
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true)
                            .override(DensityUtil.dpToPx(92), DensityUtil.dpToPx(92))
                            .priority(Priority.LOW))
                    .into(new SimpleTarget<Bitmap>(DensityUtil.dpToPx(92), DensityUtil.dpToPx(92)) {

                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {

                            // The loaded bitmap is applied only when it is valid. Whatever the
                            // result, the notification is posted again.
                            if (BitmapUtils.isValid(resource)) {
                                contentViews.setImageViewBitmap(R.id.play_notify_cover, resource);
                                bigContentViews.setImageViewBitmap(R.id.play_notify_cover, Bitmap.createBitmap(resource));
                            }
                            state.setPlaying(true);
                            updateNotification(state, builder);
                        }

                        // On a failed load, the default cover is used and the notification is
                        // still posted.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            contentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
                            bigContentViews.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.decodeResource(service.getResources(), R.mipmap.img_notification_default_large_icon));
                            state.setPlaying(true);
                            updateNotification(state, builder);
                        }
                    });
        }


        // Cancels the text work of the previous call so an older song's title cannot land in this
        // call's views.
        if (notificationCallback != null) {
            notificationCallback.unsubscribe();
        }
        // With no song, a placeholder title and an empty artist line are shown.
        if (music == null) {
            contentViews.setTextViewText(R.id.play_notify_name, context.getString(R.string.notification_empty_content));
            contentViews.setTextViewText(R.id.play_notify_arts, "");
            bigContentViews.setTextViewText(R.id.play_notify_name, context.getString(R.string.notification_empty_content));
            bigContentViews.setTextViewText(R.id.play_notify_arts, "");

            state.setFavorite(true);
            updateNotification(state, builder);
        } else {
            // The song passes through an io thread and is delivered on the main thread, where the
            // text is set and the favorite flag raised.
            notificationCallback = Observable.just(music)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListDataCallback<Music>() {
                        @Override
                        public void onNext(Music musicObj) {
                            super.onNext(musicObj);
                            String title = musicObj.getShowTitle();
                            String album = null;
                            if (musicObj.getAlbum() != null) {
                                album = musicObj.getAlbum();
                            }
                            String formatArts = ArtistNameFormatter.format(musicObj.getArtistName(), album);
                            if (!TextUtils.isEmpty(title)) {
                                // Strips one leading space only when the title has at least two
                                // characters: " A" becomes "A", "  A" becomes " A", and " " is
                                // left as it is.
                                if (title.startsWith(" ") && title.length() >= 2) {
                                    title = title.substring(1);
                                }
                            }
                            contentViews.setTextViewText(R.id.play_notify_name, title);
                            contentViews.setTextViewText(R.id.play_notify_arts, formatArts);
                            bigContentViews.setTextViewText(R.id.play_notify_name, title);
                            bigContentViews.setTextViewText(R.id.play_notify_arts, formatArts);

                            state.setFavorite(true);
                            updateNotification(state, builder);
                        }
                    });
        }
    }

    private void updateNotification(NotifyState state, NotificationCompat.Builder builder) {
        // Nothing is posted until a service exists.
        if (service == null) {
            return;
        }
        boolean canShow = state.isPlaying() && state.isFavorite();
        // If song A is requested and then song B, A's cover arriving after currentMusic became B
        // fails the equals check and is not posted. A state with no song skips this check.
        if (canShow && (state.getMusic() == null || state.getMusic().equals(currentMusic))) {
            // The first post starts the service in the foreground with id 1, and later posts
            // replace it through notify with the same id. Because foreground is set before the
            // try, later posts use notify even when startForeground throws.
            if (!foreground) {
                foreground = true;
                try {
                    service.startForeground(1, builder.build());
                } catch (RuntimeException e) {
                    // ignored
                }
            } else {
                try {
                    notificationManager.notify(1, builder.build());
                } catch (IllegalStateException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * The small view and the big view are built from the same layout.
     */
    private RemoteViews createContentView(Context context) {
        RemoteViews contentViews = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);
        bindPendingIntents(context, contentViews);
        return contentViews;
    }

    private RemoteViews createBigContentView(Context context) {
        RemoteViews contentViews = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);
        bindPendingIntents(context, contentViews);
        return contentViews;
    }

    private void bindPendingIntents(Context context, RemoteViews contentViews) {
        // All three broadcasts use request code 1, but their actions differ, so each gets its own
        // PendingIntent.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent("hello.free.music.offline.trending.music.iplay.notification.ACTION_PLAY_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent nextPendingIntent;
        PendingIntent closePendingIntent;

        nextPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent("hello.free.music.offline.trending.music.iplay.notification.ACTION_NEXT"), PendingIntent.FLAG_UPDATE_CURRENT);
        closePendingIntent = PendingIntent.getBroadcast(context, 1, new Intent("hello.free.music.offline.trending.music.iplay.notification.ACTION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT);

        contentViews.setOnClickPendingIntent(R.id.play_notify_play, playPendingIntent);
        contentViews.setOnClickPendingIntent(R.id.play_notify_next, nextPendingIntent);
        contentViews.setOnClickPendingIntent(R.id.play_notify_close, closePendingIntent);

        // Shows the pause icon while showing is true and the play icon otherwise.
        contentViews.setImageViewResource(R.id.play_notify_play, showing ? R.mipmap.ic_notification_pause : R.mipmap.ic_notification_play);
        contentViews.setImageViewResource(R.id.play_notify_next, R.mipmap.ic_notification_play_next);

        contentViews.setImageViewResource(R.id.play_notify_close, R.mipmap.ic_notification_close);
    }
}
