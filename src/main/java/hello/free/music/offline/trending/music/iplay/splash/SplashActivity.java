/*
 * Entry screen that picks which splash fragment fills the content area, based on a first-start
 * preference. On a first launch it marks the app state as a new user and shows
 * SplashFirstFragment, which clears the flag once the user continues. Later launches show
 * SplashFragment.
 */
package hello.free.music.offline.trending.music.iplay.splash;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.AppState;
import hello.free.music.offline.trending.music.iplay.binding.FrameHolderBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseActivity;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.service.PreloadService;

public class SplashActivity extends BaseActivity<FrameHolderBinding> {

    @Override
    protected void initViews() {
        // The key defaults to true, so a missing preference counts as a first start.
        if (PrefsUtils.getBoolean("PREFS_KEY_FIRST_START", true) ) {
            AppState.newUser = true;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.common_content, new SplashFirstFragment())
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.common_content, new SplashFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so these service starts repeat whenever the
        // screen returns to the foreground.
        PreloadService.start(this, "INIT_SPLASH");
        PreloadService.start(getApplicationContext(), "SAVE_FILE_CACHE");
        PlayService.startPlayService(getApplicationContext(), "hello.free.music.offline.trending.music.iplay.ACTION_CANCEL_EXIT_NOTIFY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_content_layout;
    }
}
