package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.util.DisplayMetrics;

import hello.free.music.offline.trending.music.iplay.data.ScreenSize;

/**
 * Pixel sizes from the application's display metrics.
 */
public class DensityUtil {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? appContext.getResources().getDimensionPixelSize(id) : 0;
    }

    public static ScreenSize getScreenSize() {
        ScreenSize size = new ScreenSize();
        size.width = getScreenWidth();
        size.height = getScreenHeight();
        return size;
    }
}
