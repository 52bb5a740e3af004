/*
 * Watches a content source and, once changes settle, asks MusicLibraryManager to scan for new
 * music, posting NEW_MUSIC_ADDED on the event bus when the scan reports additions. Changes that
 * arrive while a scan is running are ignored. Each change cancels the pending check and schedules
 * a new one 2 seconds later, so a burst of changes leads to a single scan. Example: changes at 0
 * s, 0.5 s and 1 s cancel each other, and one scan starts at about 3 s.
 */
package hello.free.music.offline.trending.music.iplay.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicStoreObserver extends ContentObserver {
    /**
     * Static main-looper handler, so onChange is delivered on the main thread for every instance.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private Subscription subscription;

    public MusicStoreObserver() {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (MusicLibraryManager.getInstance().isScanning()) {
            return;
        }
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The library check runs off the main thread and the result is delivered on the main
        // thread, with the event posted only when something was added.
        subscription = Observable.just(selfChange).delay(2L, TimeUnit.SECONDS).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean val) {
                return queryLibrary(val);
            }

            // The selfChange value is not used; only the scan result decides whether the event is
            // posted.
            Boolean queryLibrary(Boolean val) {
                return MusicLibraryManager.getInstance().scanNewMusic(AppContextHolder.getAppContext());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListDataCallback<Boolean>() {
            @Override
            public void onNext(Boolean added) {
                super.onNext(added);
                if (added) {
                    EventBusManager.getInstance().postEvent("NEW_MUSIC_ADDED");
                }
            }
        });
    }
}
