/*
 * Two static helpers for the crop view: one closes a stream and drops any IOException from it, and
 * the other makes a newly written image visible to the gallery. For a file Uri it runs a media
 * scan, and for any other scheme it sends a content-resolver change notice.
 */
package hello.free.music.offline.trending.music.iplay.widget.simplecropview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream and gallery helpers of the crop view.
 */
public class Utils {

    /**
     * A null argument returns at once and an IOException from close is swallowed, so a caller can
     * use this in a finally block without a nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Lets the gallery see an image just written to the given Uri.
     */
    public static void updateGalleryInfo(Context context, Uri uri) {
        // Only a file Uri has a filesystem path the scanner can read, so other schemes notify the
        // resolver's observers instead; a null uri throws NullPointerException here.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            MediaScannerConnection.scanFile(context, new String[] {uri.getPath()}, null, null);
        } else {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
