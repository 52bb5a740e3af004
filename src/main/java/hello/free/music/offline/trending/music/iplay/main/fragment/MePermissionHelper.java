/*
 * Gates the Me fragment's sign-in on the GET_ACCOUNTS permission. requestAccounts calls
 * ensureSignedIn at once when the permission is held, or asks with request code 8. The fragment
 * forwards its permission result to onAccountPermissionResult. On a grant that signs in; on a
 * denial it shows a hint when the system will not show a rationale any more, and otherwise asks
 * again through the fragment. Results with other request codes are ignored.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class MePermissionHelper {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};

    static void requestAccounts(MeFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.ensureSignedIn();
        } else {
            fragment.requestPermissions(accountPermissions, 8);
        }
    }

    static void onAccountPermissionResult(MeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 8) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.ensureSignedIn();
            } else {
                // 因为勾选了不再询问而未授权
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                    fragment.showAccountPermissionHint();
                } else {
                    fragment.requestAccountPermission();
                }
            }
        }
    }

}
