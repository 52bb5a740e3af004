/*
 * Checks and requests WRITE_EXTERNAL_STORAGE for MainActivity under request code 7, then sends the
 * system's answer back to one of the activity's three permission callbacks.
 */
package hello.free.music.offline.trending.music.iplay.main.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {
    private static final String[] storagePermissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };
    static void requestStoragePermissionIfNeeded(MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        }
        else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 7);
        }
    }

    static void handlePermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored.
        if (requestCode == 7) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onStoragePermissionGranted();
            }
            else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showPermissionDeniedDialog();
            }
            else {
                activity.showStoragePermissionRationale();
            }
        }
    }
}
