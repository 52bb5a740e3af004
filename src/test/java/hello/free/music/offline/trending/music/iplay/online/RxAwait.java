/*
 * Test helpers that run the main looper until an RxJava observable ends or a boolean preference
 * reaches a value. Each round idles the looper and sleeps 10 ms, for at most 500 rounds.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Waits for work that the app hands to the main looper from its background threads. */
final class RxAwait {
    private RxAwait() {
    }

    /** Runs the main looper until the observable ends; the loaders deliver on the main thread. */
    static <T> List<T> await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Stops on completion or error, or after 500 rounds of at least 10 ms each; the assertions
        // below then say which case happened.
        for (int i = 0; i < 500 && subscriber.getOnCompletedEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty(); i++) {
            idle();
        }
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        return subscriber.getOnNextEvents();
    }

    static boolean awaitPref(String key, boolean expected) {
        // The default is the opposite of expected, so an unset key counts as not yet reached.
        for (int i = 0; i < 500 && PrefsUtils.getBoolean(key, !expected) != expected; i++) {
            idle();
        }
        return PrefsUtils.getBoolean(key, !expected) == expected;
    }

    static void idle() {
        // idle runs only the tasks already due; the sleep gives background threads time to post
        // more.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
