/*
 * A ViewPager with the two usual constructors and no behaviour of its own beyond ViewPager's.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The lock screen's pager; swiping to the other page dismisses the lock screen.
 */
public class LockerViewPager extends ViewPager {

    public LockerViewPager(Context context) {
        super(context);
    }

    public LockerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
