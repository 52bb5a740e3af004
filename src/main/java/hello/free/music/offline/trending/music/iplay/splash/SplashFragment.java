package hello.free.music.offline.trending.music.iplay.splash;

import android.support.v4.app.FragmentActivity;

import h.c.b_2;
import h.f_2;
import h.m;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.ViewOnlyBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.SubscriptionUtils;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseFragment<ViewOnlyBinding> {
    m subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initViews() {
        // Open the main screen after a one second delay
        subscription = f_2.a("")
                .a(1000L, TimeUnit.MILLISECONDS)
                .c(new b_2<String>() {
                    @Override
                    public void call(String s) {
                        // The callback can fire after the fragment detaches, so the activity may
                        // be null or already finishing.
                        FragmentActivity activity = getActivity();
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
        // Cancels the pending delayed navigation if the fragment goes away first.
        SubscriptionUtils.unsubscribe(subscription);
    }
}
