/*
 * Holds the tab strip and pager of a tabbed screen as public final fields, filled by a subclass
 * constructor from its mapped views.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Base for fragment_search_result: tabs over a pager.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {

    // views
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Both views arrive already cast, and localFieldCount goes straight to ViewDataBinding.
     */
    protected TabPagerBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SmartTabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
