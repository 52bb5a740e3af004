/*
 * Adds screen-state handling on top of the playback base. It watches the media store and observes
 * the screen-state and user-present monitors, launches the locker screen on a true screen signal
 * when allowed, and toggles the static playAllowed flag. Registration happens in onCreate after
 * the base engines are built and is undone in onDestroy.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;

import hello.free.music.offline.trending.music.iplay.locker.LockerActivity;
import hello.free.music.offline.trending.music.iplay.observer.MusicStoreObserver;
import hello.free.music.offline.trending.music.iplay.receiver.ScreenStateMonitor;
import hello.free.music.offline.trending.music.iplay.receiver.UserPresentMonitor;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;

import java.util.Observable;
import java.util.Observer;

public abstract class LockerService extends AbstractPlayService implements Observer {
    /**
     * Static, so it is shared by every instance. It is cleared on a true screen signal and set
     * again when the user-present monitor reports true.
     */
    public static boolean playAllowed = true;
    private LockerListener listener;

    private MusicStoreObserver mediaObserver;

    private boolean locked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaObserver = new MusicStoreObserver();
        // true also delivers changes for URIs under this one.
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        ScreenStateMonitor.getInstance(this).addObserver(this);
        UserPresentMonitor.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }
        ScreenStateMonitor.getInstance(this).deleteObserver(this);
        UserPresentMonitor.getInstance(this).deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ScreenStateMonitor) {
            // Payloads that are not Boolean are ignored.
            if (o instanceof Boolean) {
                // For a true payload the order is: the hook, the optional locker screen, the
                // listener, and then play is blocked.
                if ((Boolean) o) {
                    onLockStateChanged(true);
                    if (shouldShowLocker()) {
                        // locked becomes true only when the locker is actually launched; besides
                        // that, only setLocked changes it.
                        locked = true;
                        LockerActivity.launch(this, false);
                    }
                    if (this.listener != null) {
                        listener.onLocked();
                    }

                    playAllowed = false;
                } else {
                    onLockStateChanged(false);
                    if (this.listener != null) {
                        listener.onUnlocked();
                    }

                }
            }
        } else if (observable instanceof UserPresentMonitor) {
            if (o instanceof Boolean) {
                // The user is present again
                if ((Boolean) o && !playAllowed) {
                    playAllowed = true;
                }
            }
        }
    }

    protected boolean shouldShowLocker() {
        // The locker needs both the preference and the app being in the foreground.
        return AppPreferences.isLockerEnabled() && ServiceUtils.isAppInForeground(this);
    }

    public void setListener(LockerListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Hook for subclasses, called before the locker screen and the listener.
     */
    protected void onLockStateChanged(boolean locked) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered.
        return null;
    }

    public interface LockerListener {
        void onUnlocked();

        void onLocked();
    }

}
