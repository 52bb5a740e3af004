/*
 * Runs the local music scan for a LocalScanFragment once the read-external-storage permission is
 * granted. It asks for the permission with request code 6 when it is missing. The fragment must
 * pass its permission result to handlePermissionResult, which either scans or reports a never-ask
 * or a plain denial.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import permissions.dispatcher.PermissionUtils;

final class LocalScanPermissions {

  private static final String[] storagePermissions =
      new String[] { "android.permission.READ_EXTERNAL_STORAGE" };

  static void requestStoragePermission(LocalScanFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(),
        storagePermissions)) {
      target.scanLocalMusic();
    } else {
      target.requestPermissions(storagePermissions, 6);
    }
  }

  static void handlePermissionResult(LocalScanFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 6:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.scanLocalMusic();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
            storagePermissions)) {
          target.onStoragePermissionNeverAsk();
        } else {
          target.onStoragePermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
