/*
 * RxJava helpers for releasing a subscription and running an action on the main thread after a
 * delay.
 */
package hello.free.music.offline.trending.music.iplay.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionUtils {

    public static void unsubscribe(Subscription subscription) {
        // Skips subscriptions that are null or already released, so calling this twice is
        // harmless.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    /**
     * The delay runs on RxJava's computation scheduler and the runnable on the main thread.
     * Unsubscribing the returned subscription before the time is up stops the runnable from
     * running.
     */
    public static Subscription delayRun(long millis, final Runnable runnable) {
        return Observable.just("")
                .delay(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        runnable.run();
                    }
                });
    }

}
