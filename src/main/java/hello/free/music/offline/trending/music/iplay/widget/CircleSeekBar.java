/*
 * Draws a 300-degree circular seek bar and converts between an integer progress value and a
 * pointer angle. Progress runs from 0 at 240° down to maxProcess at -60°, with angles counted
 * counter-clockwise from 3 o'clock and y pointing up, so the open gap sits at the bottom.
 * syncAngle turns curProcess into curAngle and a pointer center, and touch handling turns a touch
 * point back into curAngle and then curProcess. onDraw renders the track, the reached arc, the
 * pointer and seven marker dots from those shared fields. The positions are only right after
 * onMeasure has set the radius they scale by.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class CircleSeekBar extends View {

    /**
     * Stroke width of wheelPaint, read from a dimension resource in initPaints; half of it also
     * goes into arcInset.
     */
    private float outWidth;

    private float shadowOffset;

    /**
     * arcRect is reused across draws; arcInset shrinks it on every side from the box that holds
     * the unreached stroke's centerline.
     */
    private RectF arcRect;
    private float arcInset;

    private Paint unreachedPaint;
    private Paint wheelPaint;
    private Paint reachedPaint;
    private Paint reachedCoverPaint;
    private Paint pointerPaint;

    /**
     * Degrees covered by the track; starting at 240°, the far end is 240 - 300 = -60°.
     */
    private final float totalSweep = 300;
    /**
     * Pointer angle in degrees, counter-clockwise from the positive x axis with y up. Touch input
     * can leave it anywhere from about -90 to 270, not only inside the track.
     */
    private double curAngle;

    private int maxProcess;
    private int curProcess;

    private int reachedColor;
    private float reachedWidth;
    private boolean roundCorner;

    private int unreachedColor;
    private float unreachedWidth;

    private int pointerColor;
    private float pointerRadius;

    /**
     * Pointer center in view coordinates, and the radius of the arc's stroke centerline; set by
     * updateCenter and updateRadius.
     */
    private float centerX, centerY, radius;

    private OnProgressChangeListener progressListener;

    private boolean pointerShadow;
    private float pointerShadowRadius;

    private boolean wheelShadow;
    private float wheelShadowRadius;

    /**
     * With useCache on, the track is drawn once into cacheBitmap through cacheCanvas and then
     * copied onto the screen each frame; a null cacheCanvas means the bitmap still has to be
     * built.
     */
    private boolean useCache;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;

    private boolean touchEnabled;
    private boolean singleCircleScroll;

    /**
     * Double-tap tracking uses the time and position of the last ACTION_DOWN. touchingWheel is set
     * when a down lands near the pointer, touchingPointer when a down counts as a second tap, and
     * either flag lets ACTION_MOVE drag the value.
     */
    private long lastClickTime;
    private float lastTouchX = -1;
    private float lastTouchY = -1;
    private boolean touchingWheel = false;
    private boolean touchingPointer = false;

    private Paint dotPaint;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initPaints reads the colors, widths and shadow flags that readAttributes
     * fills in, and equalizePadding runs before any measure so the radius math sees the final
     * padding.
     */
    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs, defStyleAttr);

        equalizePadding();

        initPaints();
    }

    /**
     * Context.getColor exists only from API 23, so older releases go through ContextCompat.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private int getColorCompat(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        } else {
            return ContextCompat.getColor(getContext(), id);
        }
    }

    private float getDimensionValue(int resId) {
        return getResources().getDimension(resId);
    }

    /**
     * Layer types exist only from API 11; callers switch to a software layer when they add a
     * shadow layer.
     */
    private void enableSoftwareLayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // use the smaller side for both width and height so the wheel stays circular
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int s = Math.min(w, h);
        setMeasuredDimension(s, s);

        // radius must be set before syncAngle places the pointer, because computeCenterX and
        // computeCenterY scale by it, and both use the square size just set.
        updateRadius();

        syncAngle();
    }

    /**
     * This view has no children, so there is nothing to lay out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw arc
        float left = getPaddingLeft() + unreachedWidth / 2;
        float top = getPaddingTop() + unreachedWidth / 2;
        // These bounds enclose the unreached stroke's centerline; arcRect then shrinks them by
        // arcInset on each side.
        float right = canvas.getWidth() - getPaddingRight() - unreachedWidth / 2;
        float bottom = canvas.getHeight() - getPaddingBottom() - unreachedWidth / 2;

        final float cx = (left + right) / 2;
        final float cy = (top + bottom) / 2;

        if (arcRect != null) {
            arcRect.set(left + arcInset, top + arcInset, right - arcInset, bottom - arcInset);
        } else {
            arcRect = new RectF(left + arcInset, top + arcInset, right - arcInset, bottom - arcInset);
        }

        // Used only for the cached circle. It leaves out arcInset, so it matches the outer box
        // rather than arcRect.
        final float radius = (canvas.getWidth() - getPaddingLeft() - getPaddingRight()) / 2 - unreachedWidth / 2;

        // The bitmap is built on the first cached draw, at the view size of that moment.
        if (useCache) {
            if (cacheCanvas == null) {
                createCacheBitmap(cx, cy, radius);
            }
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        } else {
            // Canvas angles run clockwise with y down, so -240 here is the same point as 240° in
            // curAngle terms, and the 300° sweep goes clockwise to -60°.
            canvas.drawArc(arcRect, -240, 300, false, unreachedPaint);
        }

        //sweep of the reached arc
        float sweep = (float) (240 - curAngle);

        // Example: curProcess 50 of 100 gives curAngle 90 and a 150° sweep that ends at the top.
        canvas.drawArc(arcRect, -240, sweep, false, reachedPaint);

        //draw pointer
        canvas.drawCircle(centerX, centerY, pointerRadius, pointerPaint);

        // Counts the whole 50° steps covered; dots with an index up to this count get the
        // highlight color. A 150° sweep gives 3 and lights dots 0 to 3, while a zero sweep still
        // lights dot 0.
        int point5 = (int) (sweep / 50);

        for (int i = 0; i <= 6; i++) {

            // Dots sit every 50° from 240 down to -60, so the seven of them span the 300° track.
            // They lie at radius + arcInset, on the outer box rather than on the arc.
            double angle = 240 - i * 50;

            double cos = Math.cos(Math.toRadians(angle));
            if (i <= point5) {
                dotPaint.setColor(getColorCompat(R.color.def_out_pointer_color));
            } else {
                dotPaint.setColor(getColorCompat(R.color.def_black));
            }
            canvas.drawCircle(computeDotX(cos), computeDotY(angle, cos), pointerRadius / 3, dotPaint);

        }
    }

    /**
     * Draws a full circle, not the 300° arc, with the unreached paint into a bitmap the size of
     * the view.
     */
    private void createCacheBitmap(float x, float y, float rd) {
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawCircle(x, y, rd, unreachedPaint);
    }

    //prepare paint
    private void initPaints() {

        outWidth = getDimensionValue(R.dimen.out_width);
        arcInset = getDimensionValue(R.dimen.circleseekbar_small_panding) + outWidth / 2;

        shadowOffset = getDimensionValue(R.dimen.def_shadow_offset);

        // Track paint; its stroke width equals unreachedWidth, which the arc bounds also subtract
        // so the stroke stays inside the view.
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);
        unreachedPaint.setStyle(Paint.Style.STROKE);
        unreachedPaint.setStrokeWidth(unreachedWidth);
        if (wheelShadow) {
            unreachedPaint.setShadowLayer(wheelShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelPaint.setColor(unreachedColor);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(outWidth);
        if (wheelShadow) {
            wheelPaint.setShadowLayer(wheelShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        // Round caps, when enabled, extend past both ends of the reached arc by half the stroke
        // width.
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);
        reachedPaint.setStyle(Paint.Style.STROKE);
        reachedPaint.setStrokeWidth(reachedWidth);
        if (roundCorner) {
            reachedPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStyle(Paint.Style.FILL);
        if (pointerShadow) {
            pointerPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(getColorCompat(R.color.def_out_pointer_color));
        dotPaint.setStyle(Paint.Style.FILL);
        if (pointerShadow) {
            dotPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }


        // The copy constructor takes over reachedPaint's color, width and cap; color, shadow and
        // style are then overridden, and the style becomes FILL.
        reachedCoverPaint = new Paint(reachedPaint);
        reachedCoverPaint.setColor(getColorCompat(R.color.def_black));
        if (pointerShadow) {
            reachedCoverPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }
        reachedCoverPaint.setStyle(Paint.Style.FILL);
    }

    //read custom attrs
    private void readAttributes(AttributeSet attrs, int defStyleAttr) {

        // The indices are positions in R.styleable.CircleSeekBar and must follow that array's order.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleSeekBar, defStyleAttr, 0);
        // A start value above the maximum is cut down to it, so 150 with a max of 100 becomes 100.
        maxProcess = array.getInt(5, 100);
        curProcess = array.getInt(1, 0);
        if (curProcess > maxProcess) {
            curProcess = maxProcess;
        }

        reachedColor = array.getColor(9, getColorCompat(R.color.def_reached_color));
        unreachedColor = array.getColor(14, getColorCompat(R.color.def_wheel_color));
        unreachedWidth = array.getDimension(15, getDimensionValue(R.dimen.def_wheel_width));
        roundCorner = array.getBoolean(10, true);
        // Defaults chain: reachedWidth falls back to unreachedWidth, and pointerRadius falls back
        // to half of reachedWidth.
        reachedWidth = array.getDimension(11, unreachedWidth);

        pointerColor = array.getColor(6, getColorCompat(R.color.def_pointer_color));
        pointerRadius = array.getDimension(7, reachedWidth / 2);
        wheelShadow = array.getBoolean(4, false);
        if (wheelShadow) {
            // Shadow radii are read only when the matching shadow flag is on; otherwise they stay
            // 0.
            wheelShadowRadius = array.getDimension(13, getDimensionValue(R.dimen.def_shadow_radius));
        }
        pointerShadow = array.getBoolean(3, false);
        if (pointerShadow) {
            pointerShadowRadius = array.getDimension(8, getDimensionValue(R.dimen.def_shadow_radius));
        }
        // The cache defaults to on exactly when the wheel has a shadow, so the shadowed track can
        // be drawn once instead of every frame.
        useCache = array.getBoolean(2, wheelShadow);
        touchEnabled = array.getBoolean(0, true);
        singleCircleScroll = array.getBoolean(12, false);
        // The single | is a non-short-circuit or of two booleans and gives the same result as ||.
        if (pointerShadow | wheelShadow) {
            enableSoftwareLayer();
        }
        // A TypedArray must be recycled once its values have been read.
        array.recycle();
    }

    //make padding the same for four direction
    private void equalizePadding() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int start = 0, end = 0;

        if (Build.VERSION.SDK_INT >= 17) {
            start = getPaddingStart();
            end = getPaddingEnd();
        }

        // Takes the largest of the six paddings. For example, left 4, top 8 and the rest 0 give 8
        // on every side, which keeps the square content area centered.
        int p = Math.max(left, Math.max(top, Math.max(right, Math.max(bottom, Math.max(start, end)))));

        setPadding(p, p, p, p);
    }

    /**
     * ACTION_DOWN decides whether this gesture may drag and returns that decision; a false return
     * makes the framework stop sending the rest of the gesture here. ACTION_MOVE then updates the
     * value while either flag is set, and ACTION_UP clears both flags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float xPos = event.getX();
        final float yPos = event.getY();


        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && (touchingWheel || touchingPointer)) {
            updateProgressFromTouch(event, xPos, yPos);
            invalidate();
            Log.d(CircleSeekBar.class.getSimpleName(), "inter: " + event.getAction());
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A second down within 400 ms counts as a double tap when its x and y differences from
            // the previous down (new minus old) are each below 15 px; the pointer then jumps
            // straight to the touch point.
            if (System.currentTimeMillis() - lastClickTime < 400 && (event.getX() - lastTouchX) < 15 && (event.getY() - lastTouchY) < 15) {
                touchingPointer = true;
                updateProgressFromTouch(event, xPos, yPos);
                invalidate();
            } else {
                touchingPointer = false;
            }
            // Every down is stored so that the next one can be compared against it.
            lastClickTime = System.currentTimeMillis();
            lastTouchX = event.getX();
            lastTouchY = event.getY();

            // A down inside a square of side 4 × pointerRadius around the pointer center starts a
            // drag.
            touchingWheel = isInPointer(xPos, yPos);
            return (touchingWheel || touchingPointer);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchingWheel = false;
            touchingPointer = false;
            return (touchingWheel || touchingPointer);
        }
        Log.d(CircleSeekBar.class.getSimpleName(), "out: " + event.getAction());
        return false;

    }

    /**
     * An axis-aligned box test rather than a circle: the half-size on each axis is 2 ×
     * pointerRadius, and the bounds are exclusive.
     */
    private boolean isInPointer(float x, float y) {
        return x < centerX + pointerRadius * 2 && x > centerX - pointerRadius * 2 && y < centerY + pointerRadius * 2 && y > centerY - pointerRadius * 2;
    }

    //refresh progress when down or move
    private void updateProgressFromTouch(MotionEvent event, float x, float y) {
        float cos = computeTouchCos(x, y);
        double newAngle;
        // Above the center, acos already gives 0 to 180. Below it, the right side maps to 0 down
        // to -90 and the left side to 180 up to 270, so the angle stays continuous past the track
        // ends; a touch just below and straight left of center gives about 180.
        if (y < getHeight() / 2) {
            newAngle = Math.acos(cos) * (180 / Math.PI);
        } else {
            if (x > getWidth() / 2) {
                newAngle = -Math.acos(cos) * (180 / Math.PI);
            } else {
                newAngle = 360 - Math.acos(cos) * (180 / Math.PI);
            }
        }
        Log.d("SeekBar", String.valueOf(newAngle));

        // Clamping pins the pointer to the nearer end of the track, and cos is replaced by
        // cos(-60°) = 0.5 or cos(240°) = -0.5 so that the drawn pointer matches the clamped angle.
        if (singleCircleScroll) {
            if (newAngle < -60) {
                curAngle = -60;
                cos = 0.5f;
            } else if (newAngle > 240) {
                curAngle = 240;
                cos = -0.5f;
            } else {
                curAngle = newAngle;
            }
        } else {
            // Without clamping, the pointer can be drawn inside the gap at the bottom.
            curAngle = newAngle;
        }
        Log.d("SeekBar", "mCurAngle: " + String.valueOf(curAngle));
        curProcess = getSelectedValue();
        Log.d("SeekBar", "mCurProcess: " + String.valueOf(curProcess));

        updateCenter(cos);

        // getAction() & 3 is nonzero for ACTION_UP (1), ACTION_MOVE (2) and ACTION_CANCEL (3) but
        // zero for ACTION_DOWN (0). A double-tap jump on down is therefore not reported; a later
        // move will be.
        if (progressListener != null && (event.getAction() & 3) > 0) {
            progressListener.onProgressChanged(this, curProcess);
        }
    }

    /**
     * Maps a value to an angle: 50 of 100 gives 240 - 150 = 90°, which is the top. The pointer is
     * then placed at that angle.
     */
    private void syncAngle() {
        curAngle = 240 - ((double) curProcess / maxProcess * totalSweep);
        double cos = Math.cos(Math.toRadians(curAngle));
        updateCenter(cos);
    }


    private float getCircleWidth() {
        return Math.max(unreachedWidth, Math.max(reachedWidth, pointerRadius));
    }

    /**
     * The result is half of the width left after padding, both insets and the unreached stroke,
     * which equals arcRect's half-width, so the pointer rides on the arc's centerline.
     */
    private void updateRadius() {
        radius = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - arcInset * 2 - unreachedWidth) / 2;
    }

    /**
     * cos must be the cosine of curAngle. sqrt(1 - cos²) loses the sign of the sine, so
     * computeCenterY recovers it from curAngle.
     */
    private void updateCenter(double cos) {
        centerX = computeCenterX(cos);
        centerY = computeCenterY(curAngle, cos);
    }

    /**
     * Half the measured width serves as the center on both axes because onMeasure makes the view
     * square.
     */
    private float computeCenterX(double cos) {
        return getMeasuredWidth() / 2 + radius * (float) cos;
    }

    /**
     * Returns the cosine of the angle from the view center to the touch, with dy flipped so that y
     * grows upward as curAngle assumes. A touch 30 px right of and 40 px above center gives 30 /
     * 50 = 0.6.
     */
    private float computeTouchCos(float x, float y) {
        float dx = x - getWidth() / 2;
        float dy = y - getHeight() / 2;
        dy = -dy;

        float len = (float) Math.sqrt(dx * dx + dy * dy);
        return dx / len;
    }

    /**
     * Angles strictly between 0 and 180 lie above the center, so y decreases there; every other
     * angle, including 180 to 270 and -60 to 0, lies below. At 0 and 180 the sine term is zero, so
     * either branch gives the center line.
     */
    private float computeCenterY(double angle, double cos) {
        if (angle > -60 && angle < 0) {
            return (float) (getMeasuredWidth() / 2 + Math.sqrt(1 - cos * cos) * radius);
        } else if (angle > 0 && angle < 90) {
            return (float) (getMeasuredWidth() / 2 - Math.sqrt(1 - cos * cos) * radius);
        } else if (angle >= 90 && angle < 180) {
            return (float) (getMeasuredWidth() / 2 - Math.sqrt(1 - cos * cos) * radius);
        }

        return (float) (getMeasuredWidth() / 2 + Math.sqrt(1 - cos * cos) * radius);
    }

    /**
     * Same math as computeCenterX and computeCenterY but on radius + arcInset, which puts the dots
     * outside the arc. computeDotY differs only in that its ranges include 0 and -60, and at those
     * angles the result is the same.
     */
    private float computeDotX(double cos) {
        return getMeasuredWidth() / 2 + (radius + arcInset) * (float) cos;
    }

    private float computeDotY(double angle, double cos) {
        if (angle >= -60 && angle < 0) {
            return (float) (getMeasuredWidth() / 2 + Math.sqrt(1 - cos * cos) * (radius + arcInset));
        } else if (angle >= 0 && angle < 90) {
            return (float) (getMeasuredWidth() / 2 - Math.sqrt(1 - cos * cos) * (radius + arcInset));
        } else if (angle >= 90 && angle < 180) {
            return (float) (getMeasuredWidth() / 2 - Math.sqrt(1 - cos * cos) * (radius + arcInset));
        }

        return (float) (getMeasuredWidth() / 2 + Math.sqrt(1 - cos * cos) * (radius + arcInset));
    }


    /**
     * State goes into a Bundle, with the superclass state under "state". onRestoreInstanceState
     * reads the same keys, so the two methods must change together.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", super.onSaveInstanceState());
        bundle.putInt("max_process", maxProcess);
        bundle.putInt("cur_process", curProcess);
        bundle.putInt("reached_color", reachedColor);
        bundle.putFloat("reached_width", reachedWidth);

        bundle.putBoolean("reached_corner_round", roundCorner);
        bundle.putInt("unreached_color", unreachedColor);
        bundle.putFloat("unreached_width", unreachedWidth);


        bundle.putInt("pointer_color", pointerColor);
        bundle.putFloat("pointer_radius", pointerRadius);
        bundle.putBoolean("pointer_shadow", pointerShadow);
        bundle.putFloat("pointer_shadow_radius", pointerShadowRadius);

        bundle.putBoolean("wheel_shadow", wheelShadow);
        bundle.putFloat("wheel_shadow_radius", wheelShadowRadius);

        bundle.putBoolean("wheel_has_cache", useCache);
        bundle.putBoolean("wheel_can_touch", touchEnabled);
        bundle.putBoolean("wheel_scroll_only_one_circle", singleCircleScroll);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state"));
            maxProcess = bundle.getInt("max_process");
            curProcess = bundle.getInt("cur_process");
            reachedColor = bundle.getInt("reached_color");
            reachedWidth = bundle.getFloat("reached_width");
            roundCorner = bundle.getBoolean("reached_corner_round");

            unreachedColor = bundle.getInt("unreached_color");
            unreachedWidth = bundle.getFloat("unreached_width");

            pointerColor = bundle.getInt("pointer_color");
            pointerRadius = bundle.getFloat("pointer_radius");
            pointerShadow = bundle.getBoolean("pointer_shadow");
            pointerShadowRadius = bundle.getFloat("pointer_shadow_radius");

            wheelShadow = bundle.getBoolean("wheel_shadow");
            wheelShadowRadius = bundle.getFloat("wheel_shadow_radius");

            useCache = bundle.getBoolean("wheel_has_cache");
            touchEnabled = bundle.getBoolean("wheel_can_touch");
            singleCircleScroll = bundle.getBoolean("wheel_scroll_only_one_circle");

            // Paints are rebuilt so that the restored colors, widths and shadows take effect.
            initPaints();
        } else {
            super.onRestoreInstanceState(state);
        }
        // The listener is told the current value after every restore, whether or not the state was
        // a Bundle.
        if (progressListener != null) {
            progressListener.onProgressChanged(this, curProcess);
        }
    }

    private int getSelectedValue() {
        // This is the inverse of syncAngle, and the cast truncates. With max 100, 165° gives 25
        // and 166° gives 24. An angle in the gap past either end gives that end's value.
        float percent = (float) (240 - curAngle) / totalSweep;
        int value = (int) (maxProcess * percent);
        return Math.max(0, Math.min(maxProcess, value));
    }

    public int getCurProcess() {
        return curProcess;
    }

    /**
     * Values above maxProcess are capped, and syncAngle then moves the pointer to match.
     */
    public void setCurProcess(int curProcess) {
        this.curProcess = curProcess > maxProcess ? maxProcess : curProcess;
        if (progressListener != null) {
            progressListener.onProgressChanged(this, curProcess);
        }
        syncAngle();
        invalidate();
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    /**
     * The stored curProcess is kept, so the same value lands at a new angle: 50 moves from 90° to
     * -60° when the max goes from 100 to 50.
     */
    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
        syncAngle();
        invalidate();
    }

    public int getReachedColor() {
        return reachedColor;
    }

    /**
     * The cover paint follows the reached color as well.
     */
    public void setReachedColor(int reachedColor) {
        this.reachedColor = reachedColor;
        reachedPaint.setColor(reachedColor);
        reachedCoverPaint.setColor(reachedColor);
        invalidate();
    }

    public int getUnreachedColor() {
        return unreachedColor;
    }

    public void setUnreachedColor(int unreachedColor) {
        this.unreachedColor = unreachedColor;
        unreachedPaint.setColor(unreachedColor);
        invalidate();
    }

    public float getReachedWidth() {
        return reachedWidth;
    }

    public void setReachedWidth(float reachedWidth) {
        this.reachedWidth = reachedWidth;
        reachedPaint.setStrokeWidth(reachedWidth);
        reachedCoverPaint.setStrokeWidth(reachedWidth);
        invalidate();
    }

    public float getWheelShadowRadius() {
        return wheelShadowRadius;
    }

    public float getPointerShadowRadius() {
        return pointerShadowRadius;
    }

    /**
     * A radius of 0 turns the pointer shadow off; any other value applies the shadow and switches
     * to software drawing.
     */
    public void setPointerShadowRadius(float pointerShadowRadius) {
        this.pointerShadowRadius = pointerShadowRadius;
        if (this.pointerShadowRadius == 0) {
            pointerShadow = false;
            pointerPaint.clearShadowLayer();
        } else {
            pointerPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
            enableSoftwareLayer();
        }
        invalidate();
    }

    public float getUnreachedWidth() {
        return unreachedWidth;
    }

    /**
     * radius is recomputed because it subtracts the unreached width.
     */
    public void setUnreachedWidth(float unreachedWidth) {
        this.unreachedWidth = unreachedWidth;
        unreachedPaint.setStrokeWidth(unreachedWidth);
        updateRadius();
        invalidate();
    }

    /**
     * BUTT is Paint's default cap and ends the stroke flush with the arc ends.
     */
    public void setHasReachedCornerRound(boolean hasRoundStyle) {
        this.roundCorner = hasRoundStyle;
        reachedPaint.setStrokeCap(hasRoundStyle ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
        pointerPaint.setColor(pointerColor);
    }

    public float getPointerRadius() {
        return pointerRadius;
    }

    public void setPointerRadius(float pointerRadius) {
        this.pointerRadius = pointerRadius;
        pointerPaint.setStrokeWidth(pointerRadius);
        invalidate();
    }

    /**
     * A radius of 0 removes the wheel shadow and frees the cache bitmap. Nulling cacheCanvas makes
     * onDraw rebuild the bitmap on its next cached draw.
     */
    public void setWheelShadow(float wheelShadowRadius) {
        this.wheelShadowRadius = wheelShadowRadius;
        if (wheelShadowRadius == 0) {
            wheelShadow = false;
            unreachedPaint.clearShadowLayer();
            cacheCanvas = null;
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
            cacheBitmap = null;
        } else {
            unreachedPaint.setShadowLayer(this.wheelShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
            enableSoftwareLayer();
        }
        invalidate();
    }

    /**
     * Only one listener is kept; null turns notification off.
     */
    public void setOnSeekBarChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }

    /**
     * Called with a value on qualifying drag events, from setCurProcess and after state restore.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(CircleSeekBar seekBar, int process);
    }
}
