/*
 * Gates LikingMusicFragment's YouTube import behind GET_ACCOUNTS, using request code 5. When the
 * permission is granted, either at once or in the result, the fragment's showLoadError starts the
 * import.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import permissions.dispatcher.PermissionUtils;

final class LikingPermissionHelper {

    private static final String[] permissions = { "android.permission.GET_ACCOUNTS" };

    static void requestAccountPermission(LikingMusicFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
            fragment.showLoadError();
        } else {
            fragment.requestPermissions(
                    permissions, 5);
        }
    }

    static void onPermissionResult(LikingMusicFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.showLoadError();
                } else {
                    // With no rationale to show after a denial, the fragment's
                    // showPermissionDenied path is taken. Otherwise requestAccountPermission shows
                    // the explanation and asks again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions)) {
                        fragment.showPermissionDenied();
                    } else {
                        fragment.requestAccountPermission();
                    }
                }
                break;
        }
    }
}
