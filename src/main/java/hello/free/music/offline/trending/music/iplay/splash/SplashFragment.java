/*
 * Plain splash screen that waits one second, then opens the main screen and finishes the hosting
 * activity. The pending delay is held in a subscription that is cancelled when the fragment is
 * destroyed.
 */
package hello.free.music.offline.trending.music.iplay.splash;

import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.ViewOnlyBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.SubscriptionUtils;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseFragment<ViewOnlyBinding> {
    /**
     * Held so that onDestroy can cancel the pending delay.
     */
    Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initViews() {
        // Open the main screen after a one second delay
        subscription = Observable.just("")
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        FragmentActivity activity = getActivity();
                        // When the delay fires, the fragment may be detached or its activity may
                        // already be closing, so both cases are checked before navigating.
                        if (activity != null && !activity.isFinishing()) {
                            Navigator.startActivityOf(MainActivity.class, activity);
                            activity.finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving within the first second cancels the delay, so MainActivity is not started after
        // the splash is gone.
        SubscriptionUtils.unsubscribe(subscription);
    }
}
