/*
 * Turns the current theme setting into a wallpaper image and preloads it through Glide, passing
 * the result to a RequestListener. resolveBackground maps the setting to a small generated Bitmap
 * for color and gradient themes, or to the setting string itself for image themes. The loaders
 * then pick cache and transformation settings by that type. A gradient's second color can be
 * pulled toward its first by a scale, and the default scale is derived once from the screen height
 * and cached in a static field.
 */
package hello.free.music.offline.trending.music.iplay.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.GlideRequest;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.BlurTransformation;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.transformation.ThemeCutTransformation;

public final class WallpaperUtils {

    /**
     * Each entry is two hex colors joined by a comma, the format resolveBackground turns into a
     * top-to-bottom gradient.
     */
    public static final String[] gradientColors = new String[]{
            "#558DB9,#1F388A",
            "#FF6565,#2B5FBC",
            "#4184F0,#552B87",
            "#4D4D4D,#000000"
    };

    /**
     * Zero means not yet computed; getWallpaperScale fills it on first use.
     */
    private static float wallpaperScale = 0;

    public static void loadWallpaper(Context context, RequestListener<Drawable> listener, int mode) {
        // Mode 2 draws the gradient at full range, while other modes use the screen-height scale.
        // For image themes the mode is also passed to ThemeCutTransformation.
        Object bg = resolveBackground(AppPreferences.getCurrentThemeUrl(),
                mode == 2 ? 1 : getWallpaperScale());
        boolean isBitmap = bg instanceof Bitmap;
        GlideRequest<Drawable> glideRequest = ImageLoader.with(context.getApplicationContext())
                .load(bg)
                .transition(new DrawableTransitionOptions().crossFade())
                .listener(listener);

        // Generated bitmaps skip the disk cache. Image themes are center-cropped, cut by mode and
        // cached with the automatic strategy.
        if (isBitmap) {
            glideRequest.setDiskCacheStrategy(DiskCacheStrategy.NONE)
                    .preload();
        } else {
            glideRequest.setTransformation(new MultiTransformation<>(
                            new CenterCrop(),
                            new ThemeCutTransformation(mode))
                    )
                    .setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .preload();
        }
    }

    /**
     * Shows the current theme wallpaper, at full gradient scale, as the view's background.
     */
    public static void showAsBackground(Context context, final View view) {
        loadWallpaper(context, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                view.setBackground(resource);
                // Returning false lets Glide continue its normal handling after the background is
                // set.
                return false;
            }
        }, 2);
    }

    public static void loadBlurredWallpaper(Context context, RequestListener<Drawable> listener) {
        // Always uses the full gradient range, with no screen-height scale.
        Object bg = WallpaperUtils.resolveBackground(AppPreferences.getCurrentThemeUrl(), 1);
        boolean isBitmap = bg instanceof Bitmap;
        GlideRequest<Drawable> glideRequest = ImageLoader.with(context.getApplicationContext())
                .load(bg)
                .transition(new DrawableTransitionOptions().crossFade())
                .listener(listener);

        if (isBitmap) {
            glideRequest.setDiskCacheStrategy(DiskCacheStrategy.NONE)
                    .preload();
        } else {
            // Image themes are decoded at a twentieth of the screen size before blurring, so a
            // 1080×1920 screen gives 54×96.
            int thumb = 20;
            glideRequest.overrideSize(DensityUtil.getScreenWidth() / thumb, DensityUtil.getScreenHeight() / thumb)
                    .setTransformation(new MultiTransformation<>(
                                    new CenterCrop(),
                                    new BlurTransformation(context, 25, 1, 0.24f)
                            )
                    )
                    .setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .preload();
        }
    }


    /**
     * Same as the two-argument form with scale 1, so gradients keep their exact second color.
     */
    public static Object resolveBackground(String url) {
        return resolveBackground(url, 1);
    }

    public static Object resolveBackground(String url, float scale) {
        if (null == url) {
            url = "#373e4f";
        }
        // Only strings starting with # are treated as colors; anything else is returned unchanged
        // for Glide to load. A malformed color makes Color.parseColor throw
        // IllegalArgumentException, which is not caught here.
        if (url.startsWith("#")) {
            String[] colors = url.split(",");
            try {
                // Only an OutOfMemoryError while building this bitmap is caught, and it returns
                // the wallpaper drawable resource id instead.
                Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
                if (colors.length > 1) {
                    int c1 = Color.parseColor(colors[0]);
                    int c2 = Color.parseColor(colors[1]);
                    // Scale 1 keeps the second color as written, so blending is skipped.
                    if (scale != 1) {
                        c2 = getBlendColor(c1, c2, scale);
                    }
                    int[] colorArr = new int[]{c1, c2};
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorArr);
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    gradientDrawable.draw(new Canvas(bitmap));
                } else {
                    bitmap.eraseColor(Color.parseColor(colors[0]));
                }

                return bitmap;
            } catch (OutOfMemoryError e) {
                return R.drawable.wallpaper;
            }
        } else {
            return url;
        }
    }

    /**
     * Interpolates each RGB channel linearly from the first color toward the second, and forces
     * alpha to 255. For the reds of #558DB9 and #1F388A (85 and 31) at fraction 0.9: 85 + (31 −
     * 85) × 0.9 + 0.5 = 36.9, which truncates to 36.
     */
    private static int getBlendColor(int FirstColor, int SecondColor, float mFraction) {
        int alpha = 255;
        int RedStart = Color.red(FirstColor);
        int BlueStart = Color.blue(FirstColor);
        int GreenStart = Color.green(FirstColor);

        int RedEnd = Color.red(SecondColor);
        int BlueEnd = Color.blue(SecondColor);
        int GreenEnd = Color.green(SecondColor);

        int RedDifference = RedEnd - RedStart;
        int BlueDifference = BlueEnd - BlueStart;
        int GreenDifference = GreenEnd - GreenStart;

        // Interpolate each channel between the two colors
        int RedCurrent = (int) (RedStart + RedDifference * mFraction + 0.5);
        int BlueCurrent = (int) (BlueStart + BlueDifference * mFraction + 0.5);
        int GreenCurrent = (int) (GreenStart + GreenDifference * mFraction + 0.5);

        return Color.argb(alpha, RedCurrent, GreenCurrent, BlueCurrent);
    }

    private static float getWallpaperScale() {
        // Computed once per process. On a 1920-pixel screen where dpToPx(66) gives 198, the scale
        // is 1722 / 1920 ≈ 0.897, so the gradient goes about 90% of the way to its second color.
        if (wallpaperScale == 0) {
            int height = DensityUtil.getScreenHeight();
            wallpaperScale = (height - DensityUtil.dpToPx(66)) * 1f / height;
        }

        return wallpaperScale;
    }
}
