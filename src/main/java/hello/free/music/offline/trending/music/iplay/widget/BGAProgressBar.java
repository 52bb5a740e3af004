/*
 * A plain ProgressBar whose two-argument constructor always applies the horizontal style
 * attribute.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate progress bar: it shows getProgress() out of getMax().
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // This style attribute replaces any defStyleAttr, so layouts get the horizontal bar
        // without setting a style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
