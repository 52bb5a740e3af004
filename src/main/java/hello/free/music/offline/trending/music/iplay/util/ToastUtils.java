/*
 * Shows short messages by reusing static Toast instances, one normal and one whose window type is
 * changed through reflection before display.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;

public class ToastUtils {

    /**
     * A single shared toast is used, so a new message replaces the current text instead of queuing
     * another toast.
     */
    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(AppContextHolder.getAppContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showToast(int resId) {
        getToast().setText(resId);
        getToast().show();
    }

    private static Toast windowToast;

    /**
     * Looks up the hidden getWindowParams method by reflection and sets the raw type value 2010
     * before showing. Any failure along the way is swallowed, and then no toast is shown.
     */
    public static void showWindowToast(int resId) {
        try {
            if (windowToast == null) {
                windowToast = Toast.makeText(AppContextHolder.getAppContext(), "", Toast.LENGTH_LONG);
            }
            Method windowParams_Method = Class.forName("android.widget.Toast").getDeclaredMethod("getWindowParams");
            WindowManager.LayoutParams tnParams = (WindowManager.LayoutParams) windowParams_Method.invoke(windowToast);
            tnParams.type = 2010;
            windowToast.setText(resId);
            windowToast.show();
        } catch (Exception ignore) {
        }
    }

}
