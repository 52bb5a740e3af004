package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

/**
 * Storage permission handling for HomeFragment under request code 3; other codes are ignored in
 * the result callback.
 */
final class HomePermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStorage(HomeFragment fragment) {
        if (f.a.a_2.a(fragment.getActivity(), storagePermissions)) {
            fragment.showLoadError();
        } else {
            fragment.requestPermissions(storagePermissions, 3);
        }
    }

    static void onStoragePermissionResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 3) {
            if (f.a.a_2.a(grantResults)) {
                fragment.showLoadError();
            } else {
                // If asking again is refused, a dialog is shown; otherwise the permission is
                // requested once more.
                if (!f.a.a_2.a(fragment, storagePermissions)) {
                    fragment.showStoragePermissionDialog();
                } else {
                    fragment.requestStoragePermission();
                }
            }
        }
    }

}
