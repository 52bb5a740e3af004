/*
 * Abstract binding that keeps the layout's single LockerViewPager as a public final field, set
 * once by a concrete subclass's constructor along with the local field count.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.LockerViewPager;

public abstract class LockerPagerBinding extends android.databinding.ViewDataBinding {

    // views
    public final LockerViewPager pager;

    protected LockerPagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LockerViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
