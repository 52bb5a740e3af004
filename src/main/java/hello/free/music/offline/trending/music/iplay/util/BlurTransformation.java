/*
 * A Glide BitmapTransformation that hands the bitmap to BitmapBlurUtils with the radius and a
 * scale of 1/sampling, then darkens the result when dim is above zero. Its equals, hashCode and
 * disk cache key all depend on radius, sampling and dim, so Glide caches each setting separately.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that scales the image down by the sampling factor, blurs it with the
 * radius (at most 25) and lays a black layer of the dim share (0-1) over it.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "hello.free.music.offline.trending.music.iplay.util.BlurTransformation.1";

    private final Context context;
    private final int radius;
    private final int sampling;
    private final float dim;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, 1);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, radius, sampling, 0f);
    }

    public BlurTransformation(Context context, int radius, int sampling, float dim) {
        this.context = context.getApplicationContext();
        // Because the cap is applied here, radius 30 and radius 25 build equal transformations
        // with the same cache key.
        this.radius = Math.min(radius, 25);
        this.sampling = sampling;
        this.dim = dim;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The integer sampling becomes a float scale: sampling 4 gives 0.25. outWidth and
        // outHeight play no part in the result.
        Bitmap blurred = BitmapBlurUtils.blurBitmap(context, toTransform, radius, 1f / sampling);
        // dim 0.5 becomes alpha 127 after the int cast (127.5 truncated); dim 0 or below returns
        // the blurred bitmap without the extra copy.
        return dim > 0 ? BitmapUtils.darken(blurred, (int) (dim * 255)) : blurred;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling
                && ((BlurTransformation) o).dim == dim;
    }

    @Override
    public int hashCode() {
        return (ID + radius + "_" + sampling + "_" + dim).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + sampling + "_" + dim).getBytes(CHARSET));
    }
}
