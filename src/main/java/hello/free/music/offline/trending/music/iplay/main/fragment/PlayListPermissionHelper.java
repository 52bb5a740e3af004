/*
 * Guards two play-list fragment actions behind the external-storage write permission, with request
 * code 1 for showLoadError and code 0 for openLikeAll. Each wrapper runs its action at once when
 * the permission is held, or asks the system with its own code. The fragment forwards its result
 * to onStoragePermissionResult. After a grant that resumes the matching action. After a denial
 * both codes share one path: a storage tip when the system will not show a rationale, or a new
 * request through the fragment.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;

final class PlayListPermissionHelper {

    private static final String[] writeStoragePermissionsCopy = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] writeStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The type parameter only carries the fragment's generic type through, so any
     * BasePlayListFragment subclass can be passed.
     */
    static <D extends IPlayList> void showLoadErrorWithCheck(BasePlayListFragment<D> fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), writeStoragePermissionsCopy)) {
            fragment.showLoadError();
        } else {
            fragment.requestPermissions(writeStoragePermissionsCopy, 1);
        }
    }

    static <D extends IPlayList> void openLikeAllWithCheck(BasePlayListFragment<D> fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), writeStoragePermissions)) {
            fragment.openLikeAll();
        } else {
            fragment.requestPermissions(writeStoragePermissions, 0);
        }
    }

    /**
     * Both cases check the same permission, so they differ only in the action they resume. An
     * unknown request code does nothing.
     */
    static <D extends IPlayList> void onStoragePermissionResult(BasePlayListFragment<D> fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openLikeAll();
                } else {
                    // 因为勾选了不再询问而未授权
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, writeStoragePermissions)) {
                        fragment.showStoragePermissionTip();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
            }
            case 1: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.showLoadError();
                } else {
                    // 因为勾选了不再询问而未授权
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, writeStoragePermissionsCopy)) {
                        fragment.showStoragePermissionTip();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
            }
        }
    }

}
