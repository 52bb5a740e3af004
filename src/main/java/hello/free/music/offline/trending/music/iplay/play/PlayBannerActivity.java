/*
 * Hosts a player banner fragment in the banner slot and a content fragment beneath it, where the
 * content fragment's class comes from the "FRAGMENT_OPEN" intent extra. onCreate reads that extra
 * before the base activity starts, so updateTheme knows whether to paint a blurred wallpaper.
 * initViews then builds the fragments through openFragmentFromIntent and wires a bottom sheet
 * whose state and slide events are forwarded to the banner fragment. A back press collapses an
 * expanded sheet before anything else, and finishing while the application's activity count is at
 * most one starts MainActivity.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.android.a.c.LogUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.binding.BannerContainerBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerActivity;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.theme.fragment.ThemeFragment;

public class PlayBannerActivity extends BasePlayerActivity<BannerContainerBinding> {
    private static final String TAG = PlayBannerActivity.class.getName();
    private BottomSheetBehavior bottomSheetBehavior;
    private PlayerBannerFragment playerBannerFragment;
    /**
     * True only when the activity was opened for ThemeFragment; updateTheme reads it to choose the
     * wallpaper over the base theme.
     */
    private boolean useThemeBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it during its own setup.
        themeEnabled = true;
        Intent intent = getIntent();
        if (intent != null) {
            Class openFragment = (Class) intent.getSerializableExtra("FRAGMENT_OPEN");
            // The extra is compared with ThemeFragment.class exactly, so a subclass of
            // ThemeFragment does not enable the wallpaper.
            if (openFragment != null && openFragment.equals(ThemeFragment.class)) {
                this.useThemeBackground = true;
            }
        }
        // Runs last so useThemeBackground is settled before any base-class setup that may call
        // updateTheme.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_banner;
    }

    @Override
    protected void onServiceBound() {
    }

    @Override
    protected void initViews() {
        // Fragments are created before the sheet, so the banner fragment can receive the behavior
        // below. If the intent carries no usable fragment class, playerBannerFragment stays null,
        // and only the null checks in the callbacks keep them working.
        openFragmentFromIntent(getIntent());
        // BottomSheetBehavior.from throws if the view with id target has no BottomSheetBehavior in
        // its CoordinatorLayout params.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.target));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (playerBannerFragment != null) {
                    playerBannerFragment.onSheetStateChanged(newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (playerBannerFragment != null) {
                    playerBannerFragment.onSlideOffset(slideOffset);
                }
            }
        });

        if (playerBannerFragment != null) {
            playerBannerFragment.setBottomSheetBehavior(bottomSheetBehavior);
        }
    }

    @Override
    public void handleBackPress() {
        // An expanded sheet absorbs the back press by collapsing; in any other state the base back
        // handling runs.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.handleBackPress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFragmentFromIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Checked after super.finish: when the application's activity count is at most one,
        // MainActivity is started so closing this screen does not leave no activity open.
        if (HelloFreeMusicApplication.getInstance().getActivityCount() <= 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void updateTheme(View coverView) {
        // The blurred wallpaper loads asynchronously, and a failed load falls back to the bundled
        // wallpaper drawable. Both listener methods return false so Glide carries on with its
        // normal target handling; coverView is unused on this path.
        if (useThemeBackground) {
            WallpaperUtils.loadBlurredWallpaper(getApplicationContext(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    binding.getRoot().setBackgroundResource(R.drawable.wallpaper);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    binding.getRoot().setBackground(resource);
                    return false;
                }
            });
        } else super.updateTheme(coverView);
    }

    private void showPlayerFragment(BaseFragment openFragment) {
        // Reuses a banner fragment already held by the fragment manager, for example on a new
        // intent. The replace transaction runs only when that fragment is not yet added.
        playerBannerFragment = findFragment(PlayerBannerFragment.class);
        if (playerBannerFragment == null) {
            playerBannerFragment = PlayerBannerFragment.newInstance();
        }

        if (!playerBannerFragment.isAdded()) {
            // commitAllowingStateLoss lets this run from onNewIntent even after state has been
            // saved, at the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner, playerBannerFragment).commitAllowingStateLoss();
        }

        // A newly built content fragment goes to addFragment for the fragment container on every
        // call, including each onNewIntent.
        addFragment(R.id.fragment, openFragment);
    }

    public void openFragmentFromIntent(Intent intent) {
        try {
            // Instantiates the class reflectively through its no-arg constructor. A missing extra
            // (NullPointerException), a class that is not a BaseFragment (ClassCastException) or a
            // missing accessible constructor all end in the catch, which only logs, so nothing is
            // shown.
            BaseFragment fragment = (BaseFragment) ((Class) intent.getSerializableExtra("FRAGMENT_OPEN")).newInstance();
            @SuppressWarnings("ConstantConditions")
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            showPlayerFragment(fragment);
        } catch (Exception e) {
            LogUtils.logTaggedError(TAG, e.toString());
        }
    }

}
