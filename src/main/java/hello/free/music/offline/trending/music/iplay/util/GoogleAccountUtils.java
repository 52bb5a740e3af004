/*
 * Checks Google Play services and starts the account-choice and consent screens of the YouTube
 * import, sending each result back to the calling fragment's onActivityResult.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

/**
 * Google account steps of the YouTube import; their results come back to the fragment with request
 * codes 1000 (account chosen), 1001 (access granted) and 1002 (Play services fixed).
 */
public class GoogleAccountUtils {

    public static boolean isServiceAvailable(Fragment fragment) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.getContext()) == ConnectionResult.SUCCESS;
    }

    public static void showServiceUnavailable(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        // Only errors the user can resolve get the Play services dialog; any other result shows
        // nothing.
        if (availability.isUserResolvableError(code)) {
            Dialog dialog = availability.getErrorDialog(activity, code, 1002);
            dialog.show();
        }
    }

    public static void chooseAccount(Fragment fragment, GoogleAccountCredential credential) {
        // The fragment itself starts the chooser, so the result returns to the fragment's
        // onActivityResult with code 1000 rather than to its activity.
        fragment.startActivityForResult(credential.newChooseAccountIntent(), 1000);
    }

    public static void handleAuthException(Fragment fragment, UserRecoverableAuthIOException e) {
        // The intent carried by the exception opens the consent screen, and the answer comes back
        // with code 1001.
        fragment.startActivityForResult(e.getIntent(), 1001);
    }
}
