/*
 * Draws section headers for a list whose rows a subclass names through getHeaderName:
 * getItemOffsets reserves a 36dp band above every row whose name differs from the previous row's,
 * and onDrawOver paints those bands plus a pinned band for the first visible row. The pinned band
 * is drawn last, so it covers any band beneath it, and its name is remembered so the listener
 * hears each change once.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Gives the first row of each section a header band with the section's name, keeps the current
 * section's band at the top of the list and tells the listener when that section changes.
 */
public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnHeaderChangeListener onHeaderChangeListener;
    /**
     * Name last reported to the listener; null until the first draw with rows.
     */
    private String currentHeader;

    public abstract String getHeaderName(int position);

    public void setOnHeaderChangeListener(OnHeaderChangeListener listener) {
        this.onHeaderChangeListener = listener;
    }

    private int headerHeight(View view) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, view.getResources().getDisplayMetrics());
    }

    private boolean isFirstInSection(int position) {
        // Sections are runs of equal names, compared null-safely; getHeaderName is asked about
        // neighbouring positions, so it must accept any position from 0 to the item count minus
        // one.
        return position == 0 || !TextUtils.equals(getHeaderName(position), getHeaderName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position get no band.
        if (position != RecyclerView.NO_POSITION && isFirstInSection(position)) {
            outRect.top = headerHeight(parent);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (parent.getChildCount() == 0 || count == 0) {
            return;
        }
        int height = headerHeight(parent);
        backgroundPaint.setColor(Color.parseColor("#1c1c1c"));
        textPaint.setColor(Color.parseColor("#8fffffff"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, parent.getResources().getDisplayMetrics()));
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Each section's band sits above its first row.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < count && isFirstInSection(position)) {
                // The band fills the gap getItemOffsets left, from height pixels above the row's
                // top down to that top.
                drawHeader(canvas, getHeaderName(position), left, right, child.getTop() - height, height);
            }
        }
        // The first visible row's band stays on top, pushed up by the next section's band.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || position >= count) {
            return;
        }
        String header = getHeaderName(position);
        int top = 0;
        // Example with a 36px band: if the first visible row ends its section and its bottom is at
        // 20px, top becomes -16, so the band slides up as the next section's band arrives; with
        // its bottom at 50px, top stays 0.
        if (position + 1 < count && !TextUtils.equals(header, getHeaderName(position + 1))) {
            top = Math.min(0, first.getBottom() - height);
        }
        drawHeader(canvas, header, left, right, top, height);
        // Reported from drawing, so the listener runs on the UI thread during a frame and only
        // when the pinned name changes.
        if (!TextUtils.equals(header, currentHeader)) {
            currentHeader = header;
            if (onHeaderChangeListener != null) {
                onHeaderChangeListener.onHeaderChanged(header);
            }
        }
    }

    private void drawHeader(Canvas canvas, String header, int left, int right, int top, int height) {
        canvas.drawRect(left, top, right, top + height, backgroundPaint);
        if (header != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // FontMetrics top is negative and bottom positive, so this centres the text's full
            // height in the band; the text starts half a band height in from the left.
            float baseline = top + (height - metrics.bottom - metrics.top) / 2;
            canvas.drawText(header, left + height / 2f, baseline, textPaint);
        }
    }

    public interface OnHeaderChangeListener {
        void onHeaderChanged(String header);
    }
}
