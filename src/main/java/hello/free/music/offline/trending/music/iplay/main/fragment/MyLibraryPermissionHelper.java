/*
 * Gates the library fragment's import, started through startYoutubeImport, on the GET_ACCOUNTS
 * permission. requestAccounts runs the import at once when the permission is held, or asks with
 * request code 9. The fragment forwards its permission result to onAccountPermissionResult. On a
 * grant that runs the import; on a denial it shows a dialog when no rationale may be shown, and
 * otherwise asks again through the fragment's requestAccountPermission.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class MyLibraryPermissionHelper {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};

    static void requestAccounts(MyLibraryFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.startYoutubeImport();
        } else {
            fragment.requestPermissions(accountPermissions, 9);
        }
    }

    static void onAccountPermissionResult(MyLibraryFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 9) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startYoutubeImport();
            } else {
                // 因为勾选了不再询问而未授权
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                    fragment.showAccountPermissionDialog();
                } else {
                    fragment.requestAccountPermission();
                }
            }
        }
    }

}
