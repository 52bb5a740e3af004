/*
 * Gates LikedMusicFragment's account import behind the GET_ACCOUNTS runtime permission.
 * requestAccountPermission imports at once when the permission is held, or else asks with request
 * code 4. onPermissionResult acts only on that code.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import permissions.dispatcher.PermissionUtils;

final class LikedPermissionHelper {

    private static final String[] permissions = { "android.permission.GET_ACCOUNTS" };

    static void requestAccountPermission(LikedMusicFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
            fragment.startImport();
        } else {
            fragment.requestPermissions(
                    permissions, 4);
        }
    }

    static void onPermissionResult(LikedMusicFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startImport();
                } else {
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again, so the fragment gets a separate callback for that case.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions)) {
                        fragment.onAccountPermissionNeverAskAgain();
                    } else {
                        fragment.onAccountPermissionDenied();
                    }
                }
                break;
        }
    }


}
