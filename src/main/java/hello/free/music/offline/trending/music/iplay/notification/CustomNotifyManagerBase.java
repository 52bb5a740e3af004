/*
 * Base for a controller that mirrors PlayService playback in a notification and also receives that
 * notification's button broadcasts. attach must run first: it stores the service, fetches
 * NotificationManager and the play-music DAO, registers this object for five notification actions,
 * creates the channel on Android O and later, and draws an initial notification. The event methods
 * turn playback events into showNotification calls with different flag combinations, and the
 * concrete subclass supplies showNotification itself. Once detach clears the service, the show,
 * refresh and favorite methods return early.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;


import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

import rx.Subscription;

public abstract class CustomNotifyManagerBase extends BroadcastReceiver implements NotifyController {
    protected PlayService service;
    protected NotificationManager notificationManager;
    protected Subscription notificationCallback;
    protected PlayMusicTableDao playMusicTableDao;
    protected Music currentMusic;
    /**
     * Neither showing nor currentMusic is written in this class; foreground is only cleared here,
     * in cancel.
     */
    protected boolean showing;
    protected boolean foreground;

    @Override
    public void attach(PlayService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        playMusicTableDao = DataManager.getInstance().getDaoSession().getPlayMusicTableDao();

        final IntentFilter filter = new IntentFilter();
        filter.addAction("hello.free.music.offline.trending.music.iplay.notification.ACTION_FAVORITE");
        filter.addAction("hello.free.music.offline.trending.music.iplay.notification.ACTION_NEXT");
        filter.addAction("hello.free.music.offline.trending.music.iplay.notification.ACTION_PREV");
        filter.addAction("hello.free.music.offline.trending.music.iplay.notification.ACTION_PLAY_PAUSE");
        filter.addAction("hello.free.music.offline.trending.music.iplay.notification.ACTION_CANCEL");
        // Registered on the application context rather than the service, and detach unregisters
        // from that same context.
        service.getApplicationContext().registerReceiver(this, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(notificationManager,
                    "hello.free.music.offline.trending.music.iplayMUSIC_CHANNEL_ID");
        }

        // Draws the first notification with no track and wholeRefresh set, now that service is
        // non-null.
        updateNotification();
    }

    @Override
    public void onPlayMusic(Music music) {
        if (service == null) {
            return;
        }
        // Flags follow the interface order isPlaying, favorite, wholeRefresh, updateCover; here
        // only isPlaying is set.
        showNotification(service, music, true, false, false, false);
    }

    @Override
    public void onMusicPaused(Music music) {
        if (service == null) {
            return;
        }
        // Passes isPlaying false with the favorite flag set.
        showNotification(service, music, false, true, false, false);
    }

    public void updateNotification() {
        if (service == null) {
            return;
        }

        showNotification(service, null, false, false, true, false);
    }

    @Override
    public void onMusicLiked(Music music) {
        if (service == null) {
            return;
        }
        // Sets both isPlaying and updateCover.
        showNotification(service, music, true, false, false, true);
    }

    @Override
    public void refresh() {
        if (service == null) {
            return;
        }

        // A track that is still preparing is drawn with isPlaying true.
        showNotification(service, service.getCurrentMusic(),
                service.isPlaying() || service.isPreparing(), false, false, false);
    }

    public void toggleFavorite() {
        if (service == null) {
            return;
        }

        final Music info = service.getCurrentMusic();
        if (info == null) {
            return;
        }

        // Only reached when a service is attached and has a current track; the toggle itself lives
        // in MusicUtils.
        MusicUtils.toggleFavorite(info);
    }

    @Override
    public void cancel(boolean isDestroy) {
        // Playback stops before the foreground state and notification id 1 are removed. The
        // notificationManager check covers a call made after detach.
        if (service != null) {
            service.stopPlayback(true);
        }
        if (service != null) {
            service.stopForeground(true);
            foreground = false;
        }
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }

        // Only a destroy detaches. The ACTION_CANCEL button calls cancel(false), so this receiver
        // stays registered.
        if (isDestroy) {
            detach();
        }
    }

    public void detach() {
        // Unregistering only while service is set, then nulling service, stops a second detach
        // from unregistering twice, which Android rejects with IllegalArgumentException.
        if (service != null) {
            final Context context = service.getApplicationContext();
            context.unregisterReceiver(this);
            service = null;
        }

        notificationManager = null;
        playMusicTableDao = null;
        notificationCallback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        final String action = intent.getAction();
        // Favorite is handled in-process. Previous, play/pause and next are re-sent to PlayService
        // under its own media action names, and cancel removes the notification without detaching.
        if (TextUtils.equals("hello.free.music.offline.trending.music.iplay.notification.ACTION_FAVORITE", action)) {
            toggleFavorite();
        } else if (TextUtils.equals("hello.free.music.offline.trending.music.iplay.notification.ACTION_PREV",
                action)) {
            PlayService.startPlayServiceInBackground(context,
                    "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PREVIOUS_NOTIFY");
        } else if (TextUtils.equals("hello.free.music.offline.trending.music.iplay.notification.ACTION_PLAY_PAUSE",
                action)) {
            PlayService.startPlayServiceInBackground(context,
                    "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PLAY_PAUSE_NOTIFY");
        } else if (TextUtils.equals("hello.free.music.offline.trending.music.iplay.notification.ACTION_NEXT",
                action)) {
            PlayService.startPlayServiceInBackground(context,
                    "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_NEXT_NOTIFY");
        } else if (TextUtils.equals("hello.free.music.offline.trending.music.iplay.notification.ACTION_CANCEL",
                action)) {
            cancel(false);
        }
    }

    /**
     * Mutable holder for a playing flag, a favorite flag and a track, with no logic of its own. As
     * a non-static inner class, each instance is bound to an enclosing manager.
     */
    protected class NotifyState {
        private boolean playing;
        private boolean favorite;
        private Music music;

        public Music getMusic() {
            return music;
        }

        public void setMusic(Music music) {
            this.music = music;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }

}
