/*
 * Gates the banner fragment's like action behind the write-storage permission. If it is already
 * granted, onLikeClick runs at once; otherwise the permission is requested under code 12, and the
 * fragment routes the result back through onStoragePermissionResult.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * 播放器界面：存储权限申请处理
 */
final class PlayerBannerPermissions {

    private static final int REQ_CODE_STORAGE = 12;

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(PlayerBannerFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.onLikeClick();
        } else {
            fragment.requestPermissions(storagePermissions, REQ_CODE_STORAGE);
        }
    }

    /**
     * Results for other request codes are ignored. A denial for which no rationale should be shown
     * leads to showStoragePermissionDialog, and any other denial asks again.
     */
    static void onStoragePermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == REQ_CODE_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onLikeClick();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.showStoragePermissionDialog();
            } else {
                fragment.requestStoragePermission();
            }
        }
    }

}
