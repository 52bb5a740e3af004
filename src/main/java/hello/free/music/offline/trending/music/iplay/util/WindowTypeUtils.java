/*
 * Chooses the window type for views drawn over other apps, based on the API level.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.os.Build;
import android.view.WindowManager;

public class WindowTypeUtils {

    /**
     * The window type for views and dialogs shown over other apps.
     */
    @SuppressWarnings("deprecation")
    public static int getWindowType() {
        // From Android O, apps cannot use TYPE_PHONE for windows over other apps, so
        // TYPE_APPLICATION_OVERLAY is used there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
