/*
 * Shows a loaded bitmap fitted and centred in the view at a quarter-turn angle, dims everything
 * outside frameRect and lets a drag move the frame while keeping it on the image. layoutFrame is
 * the one place that recomputes imageRect and frameRect, and it runs after a load, a size change,
 * a new ratio or a turn. Load, crop and save are request objects whose RxJava Completable or
 * Single does the file work when subscribed. A crop reads the source again at full size and
 * applies the frame as fractions of the shown image.
 */
package hello.free.music.offline.trending.music.iplay.widget.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.simplecropview.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Single;

/**
 * Shows an image with a crop frame of a fixed aspect ratio that the user drags over it. The image
 * can be turned by quarter turns; crop() cuts the framed part out of the full-size source image.
 */
public class CropImageView extends View {

    /**
     * Only clockwise quarter turns exist, and degrees is added to angle.
     */
    public enum RotateDirection {
        ROTATE_90D(90);

        private final int degrees;

        RotateDirection(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    /**
     * Turn in degrees, always 0, 90, 180 or 270, since rotateImage adds 90 modulo 360 and a load
     * resets it to 0.
     */
    private int angle;
    /**
     * Frame width-to-height ratio, 1:1 until setCustomRatio. Both parts are used as divisors in
     * layoutFrame, so neither may be 0.
     */
    private int ratioX = 1;
    private int ratioY = 1;
    // The initial frame in pixels of the shown image, or null for the largest centred frame.
    private RectF initialFrame;
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    /**
     * Last touch position, updated on every event so each move applies only the change since the
     * one before.
     */
    private float lastX, lastY;
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the frame's aspect ratio; the frame changes at once.
     */
    public void setCustomRatio(int ratioX, int ratioY, int animationDurationMillis) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        // Clearing initialFrame makes layoutFrame build the largest centred frame with the new
        // ratio.
        initialFrame = null;
        layoutFrame();
    }

    /**
     * Turns the image; the frame is laid out again at once.
     */
    public void rotateImage(RotateDirection direction, int animationDurationMillis) {
        angle = (angle + direction.degrees) % 360;
        // The frame from a load is dropped because its coordinates refer to the image before the
        // turn.
        initialFrame = null;
        layoutFrame();
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /**
     * Fits the turned image inside the view, keeping its aspect ratio, then places the frame. It
     * does nothing until both a bitmap and a non-zero size exist, which is why both load and
     * onSizeChanged call it.
     */
    private void layoutFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // At 90 or 270 degrees the shown width is the bitmap's height, and the reverse.
        float shownWidth = angle % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        float shownHeight = angle % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        // The smaller scale makes the whole image fit: a 2000x1000 image in a 1000x1000 view gives
        // min(0.5, 1) = 0.5, shown at 1000x500 with top = 250.
        float scale = Math.min(getWidth() / shownWidth, getHeight() / shownHeight);
        float left = (getWidth() - shownWidth * scale) / 2;
        float top = (getHeight() - shownHeight * scale) / 2;
        imageRect.set(left, top, left + shownWidth * scale, top + shownHeight * scale);
        if (initialFrame != null) {
            // initialFrame is in loaded-bitmap pixels, so it gets the same scale and offset as the
            // image.
            frameRect.set(left + initialFrame.left * scale, top + initialFrame.top * scale,
                    left + initialFrame.right * scale, top + initialFrame.bottom * scale);
        } else {
            // The widest frame of the ratio that fits: a 1000x500 image rect at 1:1 gives
            // min(1000, 500) = 500, a 500x500 frame in the middle.
            float frameWidth = Math.min(imageRect.width(), imageRect.height() * ratioX / ratioY);
            float frameHeight = frameWidth * ratioY / ratioX;
            frameRect.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
                    imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = imageRect.width() / (angle % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight());
        canvas.save();
        // The bitmap is drawn centred on the origin, so the turn happens about its middle, and the
        // translation then puts that middle on imageRect's centre.
        canvas.translate(imageRect.centerX(), imageRect.centerY());
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, null);
        canvas.restore();
        // Four bands cover the view outside the frame: full-width strips above and below it, then
        // the parts left and right of it.
        canvas.drawRect(0, 0, getWidth(), frameRect.top, overlayPaint);
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The shift is clamped between the gaps to the image's near and far edges, so the
            // frame stays inside imageRect. A frame 10px inside the left edge moved by -30 gets
            // max(-10, -30) = -10.
            float dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, event.getX() - lastX));
            float dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, event.getY() - lastY));
            frameRect.offset(dx, dy);
            invalidate();
        }
        // Down and up events only record the position, so a drag starts from where the finger went
        // down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Decodes the image at uri; with maxSize > 0 it is sampled down until its longer side fits.
     */
    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            // The first pass reads only the size into outWidth and outHeight, without decoding
            // pixels.
            options.inJustDecodeBounds = true;
            decodeStream(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. A 4000px side with a 1080 limit
            // tries 4000/1 and 4000/2, both too large, and stops at 4, giving 1000.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap decoded = decodeStream(uri, options);
        // A null from decoding becomes an IOException, so subscribers get an error instead of a
        // null bitmap.
        if (decoded == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return decoded;
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            Utils.closeQuietly(in);
        }
    }

    public class LoadRequest {

        private final Uri uri;
        private boolean useThumbnail;
        private RectF initialFrameRect;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public LoadRequest useThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        public LoadRequest initialFrameRect(RectF initialFrameRect) {
            this.initialFrameRect = initialFrameRect;
            return this;
        }

        public Completable executeAsCompletable() {
            return Completable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws IOException {
                    // With useThumbnail the limit is the screen's longer side in pixels. Without
                    // it, 0 means the full size is decoded.
                    int maxSize = useThumbnail ? Math.max(getResources().getDisplayMetrics().widthPixels,
                            getResources().getDisplayMetrics().heightPixels) : 0;
                    final Bitmap decoded = decode(uri, maxSize);
                    // Decoding runs on the subscribing thread, so the view's fields change through
                    // post on the UI thread. This also resets the turn and applies the requested
                    // initial frame.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bitmap = decoded;
                            angle = 0;
                            initialFrame = initialFrameRect;
                            layoutFrame();
                        }
                    });
                    return decoded;
                }
            });
        }
    }

    public class CropRequest {

        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * The frame fractions and the angle are read when this is called, not at subscription, so
         * later moves of the frame do not change this crop.
         */
        public Single<Bitmap> executeAsSingle() {
            // The frame as fractions of the shown image, taken now on the UI thread.
            final RectF frame = new RectF((frameRect.left - imageRect.left) / imageRect.width(),
                    (frameRect.top - imageRect.top) / imageRect.height(),
                    (frameRect.right - imageRect.left) / imageRect.width(),
                    (frameRect.bottom - imageRect.top) / imageRect.height());
            final int rotation = angle;
            return Single.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws IOException {
                    // The source is decoded again at full size, so a load that used a thumbnail
                    // still crops at full resolution.
                    Bitmap source = decode(uri, 0);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                    // The turned source has the shown image's orientation, so the fractions apply
                    // directly. For example, 0.25 to 0.75 across a 4000px-wide image gives x =
                    // 1000 and width 2000.
                    int x = Math.round(frame.left * turned.getWidth());
                    int y = Math.round(frame.top * turned.getHeight());
                    int width = Math.min(Math.round(frame.width() * turned.getWidth()), turned.getWidth() - x);
                    int height = Math.min(Math.round(frame.height() * turned.getHeight()), turned.getHeight() - y);
                    return Bitmap.createBitmap(turned, x, y, width, height);
                }
            });
        }
    }

    public class SaveRequest {

        private final Bitmap image;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Single<Uri> executeAsSingle(final Uri uri) {
            return Single.fromCallable(new Callable<Uri>() {
                @Override
                public Uri call() throws IOException {
                    OutputStream out = null;
                    try {
                        out = getContext().getContentResolver().openOutputStream(uri);
                        // Quality 100 is the highest, and PNG ignores it. A null stream or a
                        // failed compress becomes an IOException.
                        if (out == null || !image.compress(compressFormat, 100, out)) {
                            throw new IOException("Cannot write " + uri);
                        }
                    } finally {
                        Utils.closeQuietly(out);
                    }
                    // Gallery info is updated only after a successful write, since any failure
                    // above throws first.
                    Utils.updateGalleryInfo(getContext(), uri);
                    return uri;
                }
            });
        }
    }
}
