/*
 * Bitmap checks, plus a darkening helper used by the blur transformation.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static boolean isValid(Bitmap bitmap) {
        // Valid means present and not recycled; drawing a recycled bitmap throws.
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Whether the drawable shows a bitmap that has been recycled.
     */
    public static boolean isRecycled(Drawable drawable) {
        return drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().isRecycled();
    }

    /**
     * A copy of the bitmap under a black layer of the given alpha (0-255).
     */
    public static Bitmap darken(Bitmap bitmap, int alpha) {
        // copy with mutable true gives a new ARGB_8888 bitmap that the canvas can draw on, leaving
        // the source unchanged; alpha 128 lays black over it at about half strength.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(alpha, 0, 0, 0));
        return result;
    }
}
