/*
 * Holds typed references to a tabbed pager screen: a SmartTabLayout strip, a title frame and a
 * ViewPager, which TabPagerBinding fills in constructor order.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {

    // views
    public final com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;
    public final android.widget.FrameLayout title;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The tab strip type comes from the SmartTabLayout library, so the layout must use that class
     * or the cast in TabPagerBinding throws.
     */
    protected AbstractTabPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout
        , android.widget.FrameLayout title
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }
}
