/*
 * First-launch screen with a continue button and a privacy-policy link. One click listener handles
 * both by switching on the view id.
 */
package hello.free.music.offline.trending.music.iplay.splash;

import android.net.Uri;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.SplashFirstBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

public class SplashFirstFragment extends BaseFragment<SplashFirstBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_first;
    }

    @Override
    protected void initViews() {
        binding.firstButton.setOnClickListener(this);
        binding.privateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_first_btn:
                Navigator.startActivityOf(MainActivity.class, getActivity());
                // Finishing closes the splash activity so that Back from the main screen does not
                // return here. The preference write then makes SplashActivity choose
                // SplashFragment on every later launch.
                getActivity().finish();
                PrefsUtils.putBoolean("PREFS_KEY_FIRST_START", false);
                break;
            case R.id.splash_private_txt:
                // Hands the policy link to Navigator to open outside this fragment.
                Navigator.openUri(getActivity(), Uri.parse("https://privacy.example/policy"));
                break;
        }
    }
}
