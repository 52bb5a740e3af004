/*
 * Builds a horizontal row in code from two standard attributes: an optional icon view followed by
 * a title that takes the remaining width. setOnItemClick puts the click listener on the whole row.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the "me" page: the icon from android:src and the title from android:text.
 */
public class MeItem extends LinearLayout {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public MeItem(Context context) {
        this(context, null);
    }

    public MeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = array.getDrawable(0);
        // Without android:src no icon view is added, so the title starts at the row's left edge.
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            addView(iconView);
        }
        TextView titleView = new TextView(context);
        titleView.setText(array.getText(1));
        // Width 0 with weight 1 lets the title fill whatever space the icon leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // recycle comes last, after both values are read.
        array.recycle();
    }

    public void setOnItemClick(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
