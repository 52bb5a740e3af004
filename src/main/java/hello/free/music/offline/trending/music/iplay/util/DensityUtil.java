/*
 * Converts dp to pixels and reads screen and status bar sizes from a stored application context.
 * setAppContext must run before any other method.
 */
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
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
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
        // getIdentifier returns 0 when the system dimension is missing, and the height is then 0.
        return id > 0 ? appContext.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The floating player window's size: 400 px of a 1080 px wide screen, with a video's 16:9 height.
     */
    public static ScreenSize getScreenSize() {
        ScreenSize size = new ScreenSize();
        // Multiplying before dividing keeps integer precision: a 720 px wide screen gives 288000 /
        // 1080 = 266 px wide, then 2394 / 16 = 149 px high.
        size.width = getScreenWidth() * 400 / 1080;
        size.height = size.width * 9 / 16;
        return size;
    }
}
