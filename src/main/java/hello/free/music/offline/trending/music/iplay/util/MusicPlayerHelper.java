/*
 * Keeps one shared instance whose requested flag links the two halves of an overlay permission
 * round trip. requestAllow sets the flag and sends the user to the system settings screen for this
 * package. A later runWhenReady call consumes the flag and runs its action only if the permission
 * is now held. Below Android M the permission counts as always held and no request is made.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import hello.free.music.offline.trending.music.iplay.application.AppState;

/**
 * Videos play in a window over other apps, so they need the overlay permission. requestAllow opens
 * the system screen for it, and runWhenReady runs the action that waited for it once the user is
 * back with the permission granted.
 */
public class MusicPlayerHelper {
    private static final MusicPlayerHelper instance = new MusicPlayerHelper();

    private boolean requested;

    public static MusicPlayerHelper getInstance() {
        return instance;
    }

    public boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void requestAllow(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        requested = true;
        AppState.reportFloatPermissionPrompt();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the settings screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void runWhenReady(Runnable action) {
        // With no pending request this does nothing. The flag is cleared before the check, so a
        // denied request does not run the action on any later call.
        if (requested) {
            requested = false;
            if (hasOverlayPermission(AppContextHolder.getAppContext())) {
                AppState.reportFloatPermissionGranted();
                action.run();
            }
        }
    }
}
