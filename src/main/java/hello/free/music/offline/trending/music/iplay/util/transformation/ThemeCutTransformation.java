/*
 * Glide bitmap transformation that crops an image vertically by a ratio taken from the screen
 * height and a 66dp band: position 1 keeps the top part, position 0 keeps the bottom part, and any
 * other position copies the whole bitmap. equals, hashCode and the disk cache key all include
 * position, so each position gets its own cache entry.
 */
package hello.free.music.offline.trending.music.iplay.util.transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import hello.free.music.offline.trending.music.iplay.util.DensityUtil;

import java.security.MessageDigest;

public class ThemeCutTransformation extends BitmapTransformation {

    private static final byte[] ID_BYTES =
            "online.oflline.music.player.local.player.transformation.ThemeCutTransformation.1".getBytes(CHARSET);
    private int position;

    public ThemeCutTransformation(int position) {
        super();
        this.position=position;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {

        // Bitmaps one pixel tall or wide are returned untouched; outWidth and outHeight are not
        // used in the crop.
        if (bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
            return bitmap;
        }

        float ratio=1;
        int offset=0;
        int height = DensityUtil.getScreenHeight();
        if (position==1){
            // Example: screen 2000 px, 66dp = 198 px gives ratio 0.901, so a 1000 px tall bitmap
            // keeps roughly its top 901 rows.
            ratio=(float)(height-DensityUtil.dpToPx(66f))*1f/(float)height;
        }else if(position==0 ){
            ratio=DensityUtil.dpToPx(66f)*1f/(float)height;
            // Same example: ratio 0.099 and offset about 901, so roughly the bottom 99 rows are
            // kept.
            offset=(int)(bitmap.getHeight()*(1-ratio));
        }

        return Bitmap.createBitmap(bitmap, 0, offset, bitmap.getWidth(), (int)(bitmap.getHeight()*ratio));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ThemeCutTransformation && ((ThemeCutTransformation) obj).position == position;
    }

    @Override
    public int hashCode() {
        return "online.oflline.music.player.local.player.transformation.ThemeCutTransformation.1".hashCode() + position;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Only the low byte of position enters the digest.
        messageDigest.update((byte) position);
    }
}
