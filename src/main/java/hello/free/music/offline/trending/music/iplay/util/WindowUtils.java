/*
 * Window helpers for Activities reached from any Context. They hide the action bar, set fullscreen
 * or immersive flags, and adjust color alpha. getActivity and getAppCompatActivity find the
 * Activity by unwrapping the chain of base contexts, and the other methods act on that Activity's
 * window.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * The two options are independent: the action bar is hidden without animation, and fullscreen
     * also lets the layout extend past the screen limits.
     */
    public static void setFullscreen(Context context, boolean hideActionBar, boolean fullscreen) {
        if (hideActionBar) {
            AppCompatActivity activity = getAppCompatActivity(context);
            if (activity != null) {
                ActionBar supportActionBar = activity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.hide();
                }
            }
        }

        if (fullscreen) {
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                fragmentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                // When the context is not a FragmentActivity, it must wrap an Activity;
                // getActivity would otherwise return null and this call would fail.
                getActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until an Activity is found. It returns
     * null for null or for a chain that holds no Activity, such as the application context.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                activity = getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return activity;
    }

    //设置沉浸式状态栏：
    public static void setImmersive(Context context) {
        if (context == null) {
            return;
        }
        View decorView;
        int systemUiVisibility;

        // From KitKat on, sticky immersive mode keeps the navigation bar hidden after swipes;
        // older versions only hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        Activity activity = getActivity(context);
        if (activity == null) return;
        decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    public static void setFullscreenFlag(Context context) {
        if (context == null) return;
        Activity activity = getActivity(context);
        if (activity == null) return;
        WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The copied attributes are written back, because changing the flags on the copy alone
        // does not update the window.
        activity.getWindow().setAttributes(attr);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    //根据信道透明度调整颜色
    public static int adjustAlpha(@ColorInt int color, float factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Only alpha is scaled, and the result is truncated: 0xFF112233 with factor 0.5 gives
        // alpha 127, so 0x7F112233.
        int a = (int) (Color.alpha(color) * factor);
        return Color.argb(a, r, g, b);
    }
}
