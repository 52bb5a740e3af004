/*
 * A MeItem under another class name that adds no behaviour of its own and reads the same icon and
 * text attributes.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of the about page, laid out as a MeItem.
 */
public class AboutItem extends MeItem {

    public AboutItem(Context context) {
        super(context);
    }

    public AboutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
