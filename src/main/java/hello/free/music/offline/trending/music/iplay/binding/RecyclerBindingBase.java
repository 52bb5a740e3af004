/*
 * Exposes one RecyclerView as a final field, set by the protected constructor. RecyclerBinding2
 * passes its root view here, so the field is the layout's root.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for common_recycler, whose root is the list.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;

    protected RecyclerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
