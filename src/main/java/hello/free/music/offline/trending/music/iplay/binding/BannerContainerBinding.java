/*
 * Keeps direct references to three FrameLayout views of one inflated layout, so callers reach them
 * without view lookups. A subclass resolves the views and hands them to the protected constructor,
 * which stores each one once in a final field.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class BannerContainerBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout bannerContainer;

    public final FrameLayout fragmentContainer;

    public final FrameLayout targetContainer;

    protected BannerContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout bannerContainer, FrameLayout fragmentContainer, FrameLayout targetContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.fragmentContainer = fragmentContainer;
        this.targetContainer = targetContainer;
    }

}
