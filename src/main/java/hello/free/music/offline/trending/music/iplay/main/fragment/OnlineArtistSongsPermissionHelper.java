/*
 * Wraps two artist-song fragment actions behind a storage permission check, each with its own
 * request code. Code 10 guards onMusicChanged and code 11 guards refreshPlayingState. Each wrapper
 * runs its action at once when the permission is held, or asks the system with its code. The
 * fragment forwards every result to onStoragePermissionResult, and the code picks which action to
 * resume after a grant.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class OnlineArtistSongsPermissionHelper {

    private static final String[] writeStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] readStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void refreshPlayingStateWithCheck(OnlineArtistSongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), readStoragePermissions)) {
            fragment.refreshPlayingState();
        } else {
            fragment.requestPermissions(readStoragePermissions, 11);
        }
    }

    static void onMusicChangedWithCheck(OnlineArtistSongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), writeStoragePermissions)) {
            fragment.onMusicChanged();
        } else {
            fragment.requestPermissions(writeStoragePermissions, 10);
        }
    }

    static void onStoragePermissionResult(OnlineArtistSongsFragment fragment, int requestCode, int[] grantResults) {
        // Any request code other than 10 and 11 matches no case and does nothing, so the fragment
        // can pass all its results here.
        switch (requestCode) {
            case 10: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onMusicChanged();
                } else {
                    // A false rationale after a denial means the user chose not to be asked again,
                    // so a rationale is shown instead of another system prompt.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, writeStoragePermissions)) {
                        fragment.showStoragePermissionRationale();
                    } else {
                        // Asks again directly with code 10, so a later grant comes back into this
                        // case and runs onMusicChanged.
                        fragment.requestPermissions(writeStoragePermissions, 10);
                    }
                }
                break;
            }
            case 11: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.refreshPlayingState();
                }  else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, readStoragePermissions)) {
                        fragment.showStoragePermissionRationale();
                    } else {
                        // Unlike case 10, the retry goes through the fragment's
                        // requestStoragePermission, and the request code it uses is set there.
                        fragment.requestStoragePermission();
                    }
                }
                break;
            }
        }
    }

}
