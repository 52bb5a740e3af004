/*
 * Holds the single NoSlideViewPager of a layout, with no binding logic; a subclass supplies the
 * pager through the constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.NoSlideViewPager;

public abstract class NoSlideViewPagerBaseBinding extends ViewDataBinding {
    public final NoSlideViewPager pager;

    protected NoSlideViewPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, NoSlideViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }
}
