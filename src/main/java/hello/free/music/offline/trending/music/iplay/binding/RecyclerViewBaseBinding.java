/*
 * Holds the one RecyclerView of a layout, with no binding logic; a subclass passes the list
 * through the constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
