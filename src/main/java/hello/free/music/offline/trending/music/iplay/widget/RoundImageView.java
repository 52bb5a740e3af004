/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view. The corner
 * radius is fixed at 4dp, converted to pixels.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose image is drawn clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Computed once at construction from the display density; for example, 4 * 2.0 = 8px on a
     * density-2 screen.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it always matches the current size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to the image drawing alone.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
