package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.Manifest;

/**
 * Account permission handling for MyLibraryFragment under request code 9; once granted,
 * startYoutubeImport runs.
 */
final class MyLibraryPermissionHelper {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};

    static void requestAccounts(MyLibraryFragment fragment) {
        if (f.a.a_2.a(fragment.getActivity(), accountPermissions)) {
            fragment.startYoutubeImport();
        } else {
            fragment.requestPermissions(accountPermissions, 9);
        }
    }

    static void onAccountPermissionResult(MyLibraryFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 9) {
            if (f.a.a_2.a(grantResults)) {
                fragment.startYoutubeImport();
            } else {
                // 因为勾选了不再询问而未授权
                if (!f.a.a_2.a(fragment, accountPermissions)) {
                    fragment.showAccountPermissionDialog();
                } else {
                    fragment.requestAccountPermission();
                }
            }
        }
    }

}
