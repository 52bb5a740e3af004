/*
 * Small permission helpers that check a grant, run an action while reporting a still-missing
 * permission, or show the app's permission dialog. Each dialog action is wired to the dialog's
 * confirm callback.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    // Runs the runnable, then reports whether the permission is still missing
    public static boolean checkPermissionAndRun(Context context, Runnable runnable, String permission) {
        // Invalid arguments return false without running anything, and false is also the result
        // for "permission granted".
        if (context == null || runnable == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        runnable.run();
        return !hasPermission(context, permission);
    }

    // Shows the permission dialog and runs the runnable from its callback
    public static void requestPermissionThen(Activity activity, int dialogType, Runnable runnable) {
        // The click listener is empty, so the dialog's other button only closes it and nothing
        // runs.
        DialogUtils.showPermissionDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Object info) {
                // The runnable runs only when the user confirms, and never on dismissal.
                runnable.run();
            }
        }, dialogType);
    }

    public static void requestPermission(Activity activity, int dialogType) {
        DialogUtils.showPermissionDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Object info) {
                // Confirming sends the user to the app's system settings page instead of raising a
                // runtime permission request.
                Navigator.openAppSettings();
            }
        }, dialogType);
    }

}
