/*
 * Holds a recycler list plus two included bindings, one for the empty state and one for loading.
 * It registers each included binding as a contained child of this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LoadingEmptyBaseBinding extends ViewDataBinding {
    public final EmptyViewBindingBase emptyBinding;
    public final LinearHolderBinding loadingBinding;
    public final RecyclerView recyclerView;

    protected LoadingEmptyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmptyViewBindingBase emptyViewBindingBase, LinearHolderBinding commonLoadingBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyBinding = emptyViewBindingBase;
        // Each included binding is registered right after it is stored, so the library treats it
        // as a child of this binding.
        setContainedBinding(this.emptyBinding);
        this.loadingBinding = commonLoadingBinding;
        setContainedBinding(this.loadingBinding);
        this.recyclerView = recyclerView;
    }
}
