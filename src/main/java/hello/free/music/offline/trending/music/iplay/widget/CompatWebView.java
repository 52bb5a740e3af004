/*
 * Extends WebView only to pass each scroll change on to one optional callback, with the new
 * horizontal and vertical scroll offsets, after the superclass has handled the change.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CompatWebView extends WebView {

    private OnScrollChangedCallback scrollCallback;

    public CompatWebView(Context context) {
        super(context);
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t);
        }
    }

    /**
     * A new callback replaces the old one, and null stops the notifications.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScrolled(int newX, int newY);
    }
}
