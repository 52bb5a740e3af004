/*
 * Runs a horizontal SeekBar on its side. Sizes and measure specs reach the parent class with width
 * and height swapped, and the canvas is turned a quarter turn before the parent draws. Touches set
 * progress from the y position directly, so the parent works as if horizontal, with its length
 * along this view's height.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SeekBar turned upright: the minimum is at the bottom and the maximum at the top.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 turn the track would lie above the view, and shifting by the height brings
        // it back in. The parent's start then sits at the bottom and its end at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The parent is told not to steal the gesture while it lasts, and is released on up.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            // y counts from the top, so it is flipped: max 100, height 200 and y = 50 give 100 -
            // 25 = 75.
            setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }
}
