/*
 * Turns a Uri into a file path. File Uris give their path directly; other Uris are queried for the
 * media DATA column.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentResolverUtils {

    /**
     * The file path behind a file or media content Uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor. Any query error, or an empty result, ends in null;
        // otherwise the first row's value is returned, and that value may itself be null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
