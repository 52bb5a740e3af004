/*
 * Sends plain text through the system share chooser from an activity.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system share sheet with the text.
     */
    public static void shareText(Activity activity, String text) {
        // With no activity to start from, nothing is shared.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the chooser its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
