/*
 * Base for activities. onCreate sets the window flags, inflates the subclass layout through data
 * binding, applies the wallpaper if asked, lets the subclass set up its views, then registers on
 * the event bus. onDestroy undoes the registration and drops pending posted actions. Fragments sit
 * in a back stack: addFragment pushes a new one by hiding the current top. Back asks the top
 * BaseFragment first, then pops or finishes.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.a.a.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;

import java.util.List;

/**
 * Activity with a data-binding layout and a stack of fragments: the first fragment added is the
 * root, later ones are pushed over it and back pops them. Subclasses' @Subscribe methods receive
 * EventBus events while the activity lives.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Assigned in onCreate; null before that, so subclasses must not use it earlier.
     */
    protected B binding;

    /**
     * Set before super.onCreate: the activity's root shows the current theme wallpaper.
     */
    protected boolean themeEnabled;

    /**
     * Main-looper handler behind postAction; onDestroy clears it, so queued actions never run on a
     * destroyed activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowFlags();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // themeEnabled must already be true here. Setting it in initViews misses the first
        // wallpaper, though later theme events would still apply it.
        if (themeEnabled) {
            updateTheme(binding.getRoot());
        }
        initViews();
        // Registered last, so no event reaches a subscriber method before the binding and views
        // exist.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered while the activity is
        // being torn down.
        EventBusManager.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Window flags, set before the content view: the layout reaches under a transparent status
     * bar (fragments that need it pad their top, see BaseFragment.needsStatusBarPadding).
     */
    protected void setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the current theme wallpaper as the view's background.
     */
    public void updateTheme(View coverView) {
        WallpaperUtils.showAsBackground(getApplicationContext(), coverView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Events are plain strings; only this exact value is handled, and only when themeEnabled
        // is set.
        if (themeEnabled && TextUtils.equals(event, "THEME_CHANGED_EVENT")) {
            updateTheme(binding.getRoot());
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        // The top fragment gets the first chance; if it returns true, nothing is popped and the
        // activity does not finish.
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        handleBackPress();
    }

    /**
     * Pops the top pushed fragment, or finishes when only the root is left.
     */
    public void handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        // The root was also added to the back stack, so it is the first entry, and a count above 1
        // keeps it. For example, root plus one pushed fragment is 2 entries, so back pops to 1; at
        // 1 the activity finishes instead.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The added fragment of exactly this class that was added last, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Uses BaseFragment's search, so the class must match exactly; a subclass of fragmentClass
        // does not count.
        return BaseFragment.findIn(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * The last added fragment in a container that is shown (not hidden), or null.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Scanning from the end picks the most recent fragment. getId() != 0 skips fragments
            // without a container, and hidden ones are skipped because addFragment hides the
            // previous top.
            if (fragment != null && fragment.getId() != 0 && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Adds the fragment into the container, on the back stack.
     */
    public void addFragment(int containerId, Fragment fragment) {
        // The class name is both the tag and the back-stack name, so two instances of one class
        // share them.
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pushes the fragment over the top one, into the same container, hiding the top one until the
     * new one is popped.
     */
    public void addFragment(Fragment fragment) {
        Fragment top = getTopFragment();
        String tag = fragment.getClass().getName();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(top != null ? top.getId() : android.R.id.content, fragment, tag);
        if (top != null) {
            // Hiding instead of removing keeps the lower fragment's view and state. Since the hide
            // is part of the same back-stack entry, popping shows that fragment again.
            transaction.hide(top);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Runs the action on the main thread after the current work.
     */
    public void postAction(Runnable action) {
        handler.post(action);
    }
}
