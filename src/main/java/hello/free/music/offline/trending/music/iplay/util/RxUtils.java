/*
 * Posts a runnable to the Android main thread through a one-item observable.
 */
package hello.free.music.offline.trending.music.iplay.util;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RxUtils {

    public static void runInBackground(final Runnable runnable) {
        // Subscribing and observing both use the main thread, so the runnable runs on the main
        // looper in a later message, not inline, and not on a background thread.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String data) {
                runnable.run();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
