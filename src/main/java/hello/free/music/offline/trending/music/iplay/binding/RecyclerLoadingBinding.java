/*
 * Binds a frame layout holding a loading include, an empty-state include and a recycler list.
 * Construction maps four slots and hands the two included bindings and the list to the base class,
 * which registers the includes as children. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's dirty flags first. They then forward to the loading binding and the
 * empty binding, in that order.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;

public class RecyclerLoadingBinding extends LoadingEmptyBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit directly in the root at index 0. The name, slot and layout arrays are
        // parallel: the loading layout goes to slot 1 and the empty view to slot 2.
        includedLayouts.setIncludes(0, new String[]{"common_loading_layout", "empty_view"}, new int[]{1, 2}, new int[]{R.layout.common_loading_layout, R.layout.empty_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerView, 3);
    }

    public RecyclerLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 4 slots: the root, the two includes and the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private RecyclerLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (EmptyViewBindingBase) bindings[2], (LinearHolderBinding) bindings[1], (RecyclerView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Two local fields make bit 2 (value 4) the full-refresh flag.
            this.dirtyFlags = 4;
        }
        this.loadingBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Each child is asked outside this instance's lock, and the first pending one ends the
        // check.
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The children run after this binding's flags are cleared, loading before empty.
        executeBindingsOn(this.loadingBinding);
        executeBindingsOn(this.emptyBinding);
    }
}
