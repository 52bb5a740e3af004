package hello.free.music.offline.trending.music.iplay.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;

import h.c.e_2;
import h.f_2;
import h.m;

import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.concurrent.TimeUnit;

/**
 * Watches the media store and posts NEW_MUSIC_ADDED when a rescan finds new tracks, batching
 * bursts of change callbacks.
 */
public class MusicStoreObserver extends ContentObserver {
    /**
     * Shared main-looper handler, so onChange is delivered on the main thread for every instance.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private m subscription;

    public MusicStoreObserver() {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A library load already in progress will pick up the change, so no extra scan is started.
        if (MusicLibraryManager.getInstance().isLoading()) {
            return;
        }
        // Cancelling the pending scan before scheduling a new one means a burst of changes yields
        // a single scan two seconds after the last one.
        if(subscription != null && !subscription.b()) {
            subscription.u_();
        }
        // The library check runs on the scheduler passed to b and the result is delivered on the
        // one passed to a, with the event posted only when something was added.
        subscription = f_2.a(selfChange).a(2L, TimeUnit.SECONDS).c(new e_2<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean val) {
                return queryLibrary(val);
            }

            Boolean queryLibrary(Boolean val) {
                return MusicLibraryManager.getInstance().checkNewMusic(AppContextHolder.getAppContext());
            }
        }).b(h.h.a_2.c()).a(h.a.b.a_2.a()).a(new ListDataCallback<Boolean>() {
            @Override
            public void a(Boolean added) {
                super.a(added);
                if (added) {
                    EventBusManager.getInstance().postEvent("NEW_MUSIC_ADDED");
                }
            }
        });
    }
}
