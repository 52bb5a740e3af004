/*
 * Holds the two views of empty_view as final public fields that a subclass supplies through the
 * constructor, after the base ViewDataBinding is set up with the root and field count.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base for empty_view: the root container and its image.
 */
public abstract class EmptyViewBindingBase extends ViewDataBinding {

    // views
    public final LinearLayout emptyContainer;
    public final ImageView emptyImage;

    protected EmptyViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout emptyContainer
        , ImageView emptyImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyContainer = emptyContainer;
        this.emptyImage = emptyImage;
    }
}
