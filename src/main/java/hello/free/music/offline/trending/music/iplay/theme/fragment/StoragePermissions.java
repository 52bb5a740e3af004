/*
 * Gates the image picker on READ_EXTERNAL_STORAGE for ThemeFragment. requestPermission opens the
 * picker at once when the permission is held and otherwise asks for it under request code 14.
 * handleResult, fed from the fragment's permission callback, reacts to that answer.
 */
package hello.free.music.offline.trending.music.iplay.theme.fragment;

import android.Manifest;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissions {
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestPermission(ThemeFragment fragment) {
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.openImagePicker();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 14);
        }
    }

    /**
     * Other request codes are ignored. On denial it shows the denied dialog when the system will
     * no longer show a rationale, and otherwise asks again through the fragment's explanation
     * dialog.
     */
    static void handleResult(ThemeFragment fragment, int requestCode, int[] grantResult) {
        if (requestCode == 14) {
            if (PermissionUtils.verifyPermissions(grantResult)) {
                // Permission granted
                fragment.openImagePicker();
            } else {
                // Permission denied
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                    // No rationale can be shown any more
                    fragment.showPermissionDenied();
                } else {
                    // Rationale can still be shown
                    fragment.requestStoragePermission();
                }
            }
        }
    }
}
