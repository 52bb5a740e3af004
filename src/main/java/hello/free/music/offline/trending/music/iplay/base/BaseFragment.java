/*
 * Base fragment. onCreateView inflates the subclass layout; onViewCreated pads for the status bar,
 * applies the wallpaper, calls initViews and registers on the event bus; onDestroyView
 * unregisters. Navigation goes through the host BaseActivity's stack. startForResult links the new
 * fragment to its starter, and the new fragment's onDestroy hands back the stored result only when
 * it is being removed. Child fragments go into this fragment's own manager, and lookups match the
 * exact class, newest first.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.a.a.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;

import java.util.List;

/**
 * Fragment with a data-binding layout. Fragments started from it are pushed over the top of the
 * host BaseActivity; one started for a result hands its result back when it is popped. Subclasses'
 * @Subscribe methods receive EventBus events while the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    /**
     * Replaced on every onCreateView; after the view is destroyed it still points at the old views
     * until the next inflate.
     */
    protected B binding;

    /**
     * Set in onCreate: the fragment's root shows the current theme wallpaper.
     */
    protected boolean themeEnabled;

    /**
     * The fragment that started this one for a result. The starter sets it in startForResult, and
     * it is cleared after delivery so the result is sent once.
     */
    private BaseFragment resultTarget;
    private int resultRequestCode;
    /**
     * Starts as RESULT_CANCELED, so a popped fragment that never called setFragmentResult reports
     * a cancel with null data.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needsStatusBarPadding()) {
            View root = getRootView();
            // Adds to the existing top padding instead of replacing it, so the layout's own
            // padding sits below the status bar. With the default getRootView the view is freshly
            // inflated each time, so the padding does not build up when the view is recreated.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
        // themeEnabled has to be set by this point, for example in onCreate.
        if (themeEnabled) {
            applyWallpaper(binding.getRoot());
        }
        initViews();
        // Registered after initViews, so theme events arrive only once views are ready;
        // unregistered in onDestroyView, so no event touches a destroyed view.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRemoving tells a pop apart from destruction for a configuration change, and only a pop
        // delivers. Example: a starter using request code 7, whose child called
        // setFragmentResult(RESULT_OK, data), gets onFragmentResult(7, RESULT_OK, data) when the
        // child is popped. The link is a plain field, so a fragment recreated from saved state
        // delivers nothing.
        if (resultTarget != null && isRemoving()) {
            resultTarget.onFragmentResult(resultRequestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Whether getRootView gets the status bar's height as extra top padding.
     */
    protected boolean needsStatusBarPadding() {
        return false;
    }

    protected View getRootView() {
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (themeEnabled && TextUtils.equals(event, "THEME_CHANGED_EVENT")) {
            applyWallpaper(binding.getRoot());
        }
    }

    /**
     * Shows the current theme wallpaper as the view's background.
     */
    public void applyWallpaper(View view) {
        WallpaperUtils.showAsBackground(getSafeContext(), view);
    }

    /**
     * The host's context, or the application's once detached. Never null.
     */
    public Context getSafeContext() {
        Context context = getContext();
        // Falls back to the application context between detach and destroy, so late callbacks can
        // still reach resources and system services.
        return context != null ? context : AppContextHolder.getAppContext();
    }

    /**
     * Back was pressed while this fragment is on top; true when it handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called instead of opening a second copy when this fragment is already shown.
     */
    public void onNewArguments(Bundle args) {
    }

    /**
     * Leaves this fragment: the host pops the top fragment, or finishes at the root.
     */
    public void handleBackPress() {
        Activity activity = getActivity();
        // A host that is not a BaseActivity has no pushed stack here, so leaving means finishing
        // the whole activity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).handleBackPress();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void startFragment(BaseFragment fragment) {
        // Does nothing when the host is not a BaseActivity; a result link set beforehand then
        // stays unused.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addFragment(fragment);
        }
    }

    /**
     * Starts the fragment; when it is popped, onFragmentResult gets the request code with the
     * result it set (RESULT_CANCELED if none).
     */
    public void startForResult(BaseFragment fragment, int requestCode) {
        // The link is set on the new fragment before it is added, so it already exists when that
        // fragment's lifecycle begins.
        fragment.resultTarget = this;
        fragment.resultRequestCode = requestCode;
        startFragment(fragment);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        // Can be called any number of times before the pop; only the last values are delivered.
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Adds the fragment into a container of this fragment's view, unless it is already there.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // The isAdded guard keeps the same instance from being added a second time, which the
        // fragment manager would reject.
        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(containerId, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * A fragment of exactly this class among this fragment's children, else beside it.
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        T fragment = findChildFragment(fragmentClass);
        // Looks in the children first, then in the manager this fragment lives in. When detached
        // there is no such manager, and the child result, possibly null, is returned.
        return fragment != null || getFragmentManager() == null ? fragment : findIn(getFragmentManager(), fragmentClass);
    }

    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return findIn(getChildFragmentManager(), fragmentClass);
    }

    public void showSoftInput(View view) {
        // Focus comes first, because the input method connects to the focused view.
        view.requestFocus();
        // SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline to open
        // the keyboard.
        InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        View view = getView();
        // Without a view there is no window token to close the keyboard for.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The fragment of exactly this class added last to the manager, or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        // Scans from the end of getFragments, so the most recently added instance wins. Null
        // entries are skipped, and getClass() == means subclasses never match.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }
}
