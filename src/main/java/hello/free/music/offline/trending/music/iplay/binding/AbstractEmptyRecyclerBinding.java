/*
 * Holds typed references to the views of a layout that pairs a nested recycler list with an
 * empty-state panel (a layout, an image and a text) and an included loading layout. A concrete
 * subclass finds the views and passes them to the constructor, which stores them and registers the
 * included loading binding as contained.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.NestedRecyclerView;

public abstract class AbstractEmptyRecyclerBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout emptyLayout;
    public final android.support.v7.widget.AppCompatImageView ivEmpty;
    public final LinearHolderBinding loadingLayout;
    public final NestedRecyclerView recyclerView;
    public final android.widget.TextView tvEmpty;

    protected AbstractEmptyRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout emptyLayout
        , android.support.v7.widget.AppCompatImageView ivEmpty
        , LinearHolderBinding loadingLayout
        , NestedRecyclerView recyclerView
        , android.widget.TextView tvEmpty
        ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivEmpty = ivEmpty;
        this.loadingLayout = loadingLayout;
        // Links the included loading binding to this one as its container, so rebind requests from
        // that child go through this binding.
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }
}
