/*
 * Blurs a bitmap by handing it to BitmapBlurUtils with the application context.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.graphics.Bitmap;

public class StackBlur {

    /**
     * The bitmap blurred with the radius (at most 25); a radius of 0 or less leaves it as it is.
     * The result is always a new bitmap, whatever reuse asks.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuse) {
        if (radius <= 0) {
            return bitmap;
        }
        // The radius is capped, so 40 becomes 25 and 10 stays 10, and a fixed 1f goes with it.
        return BitmapBlurUtils.blurBitmap(AppContextHolder.getAppContext(), bitmap, Math.min(radius, 25), 1f);
    }
}
