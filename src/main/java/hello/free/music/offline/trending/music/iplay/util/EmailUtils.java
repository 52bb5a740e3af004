/*
 * Opens a mail composer addressed to the given address through a mailto SENDTO intent; when no app
 * handles it, the failure is swallowed and nothing happens.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

    /**
     * Opens a mail app with a new message to the address.
     */
    public static void sendEmail(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        try {
            activity.startActivity(intent);
        } catch (Exception ignore) {
        }
    }
}
