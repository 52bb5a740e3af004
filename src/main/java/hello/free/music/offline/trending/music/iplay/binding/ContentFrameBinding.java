/*
 * Holds a content frame's views: an included fullscreen controller binding, left and right
 * FrameLayouts and a logo image. The included binding is registered as contained in this one, so
 * the data-binding base treats it as a child of this layout rather than as a separate binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class ContentFrameBinding extends ViewDataBinding {

    
    public final FullscreenControllerBinding includedToolbar;
    
    public final FrameLayout leftFrame;
    
    public final FrameLayout rightFrame;
    
    public final ImageView logoImage;
    
    
    /**
     * includedToolbar is assigned before setContainedBinding reads the field, so those two lines
     * must keep their order.
     */
    protected ContentFrameBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FullscreenControllerBinding includedToolbar
        , FrameLayout leftFrame
        , FrameLayout rightFrame
        , ImageView logoImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.includedToolbar = includedToolbar;
        setContainedBinding(this.includedToolbar);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.logoImage = logoImage;
    }
}
