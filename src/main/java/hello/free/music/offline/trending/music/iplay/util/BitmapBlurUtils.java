/*
 * Makes a blurred, downscaled copy of a bitmap. The bitmap is first shrunk by a scale factor and
 * passed through a JPEG encode/decode round trip. The decoded copy is then blurred with the
 * RenderScript intrinsic blur, which writes its output back into that same copy. All RenderScript
 * objects are released in a finally block, so cleanup runs whether the blur succeeds or throws.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;

public class BitmapBlurUtils {
    /**
     * The caller's bitmap is never modified; the result is a new, smaller bitmap. A RenderScript
     * failure propagates to the caller only after the finally block has released whatever was
     * created.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, float scale) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        Bitmap outBitmap;
        // Both sides are scaled and rounded, e.g. 400x300 at scale 0.25 gives 100x75.
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        ByteArrayOutputStream blurredBitmapStream = new ByteArrayOutputStream();
        // JPEG quality follows the scale, so 0.25 encodes at quality 25; the JPEG format also
        // drops any alpha channel before the blur.
        bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * scale), blurredBitmapStream);
        byte[] blurredData = blurredBitmapStream.toByteArray();
        bitmap = BitmapFactory.decodeByteArray(blurredData, 0, blurredData.length);
        try {
            //Render script context,从Context创建
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            //Create an Element describing the type and layout of each cell in an allocation.
            //Create an allocation of bitmap type for the given context and bitmap.
            //Create an allocation with a specific type and usage.
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation copies the input's type, so its size and element match the
            // decoded bitmap exactly.
            output = Allocation.createTyped(renderScript, input.getType());
            //renderScript为渲染context，element用于解析元数据的allocation
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            //parameters指定要为此内在指定内核参数的内核数据块
            blur.setInput(input);
            // The intrinsic blur accepts only radii above 0 and up to 25; other values throw here,
            // after the allocations already exist.
            blur.setRadius(radius);
            //捆绑处理能力
            blur.forEach(output);
            //输出
            output.copyTo(bitmap);
            // The blurred pixels now occupy the decoded copy, and that copy is what the method
            // returns.
            outBitmap = bitmap;
        } finally {
            if (renderScript != null) {
                // From API 23 on, every RenderScript context in the process is released, not only
                // the one created here; older versions destroy just this context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    renderScript.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return outBitmap;
    }


}
