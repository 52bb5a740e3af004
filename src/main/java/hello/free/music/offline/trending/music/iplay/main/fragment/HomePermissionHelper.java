/*
 * Gates the home fragment's download on the external-storage write permission. requestStorage
 * starts the download at once when the permission is held, or asks the system with request code 3.
 * The fragment must pass its permission result to onStoragePermissionResult. On a grant that
 * starts the download; on a denial it shows a dialog when no rationale may be shown, which after a
 * refusal means "don't ask again" was chosen, and otherwise asks again.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class HomePermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStorage(HomeFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.startDownload();
        } else {
            fragment.requestPermissions(storagePermissions, 3);
        }
    }

    static void onStoragePermissionResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startDownload();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    fragment.showStoragePermissionDialog();
                } else {
                    fragment.requestStoragePermission();
                }
            }
        }
    }

}
