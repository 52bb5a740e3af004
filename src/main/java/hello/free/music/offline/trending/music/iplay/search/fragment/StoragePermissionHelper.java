/*
 * Asks for external-storage write permission before SearchMusicResultFragment plays its selected
 * music, and handles the answer. If the permission is already held it plays at once; otherwise it
 * asks with request code 13. On the result it plays, shows the host's tip when no rationale should
 * be shown, or asks again.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(SearchMusicResultFragment host) {
        if (PermissionUtils.hasSelfPermissions(host.getActivity(), PERMISSIONS)) {
            host.playSelectedMusic();
        } else {
            host.requestPermissions(PERMISSIONS, 13);
        }
    }

    static void onRequestPermissionsResult(SearchMusicResultFragment host, int
            requestCode, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == 13) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                host.playSelectedMusic();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(host, PERMISSIONS)) {
                    host.showStoragePermissionTip();
                } else {
                    host.requestStoragePermission();
                }
            }
        }
    }

}
