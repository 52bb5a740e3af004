/*
 * Binds a layout that consists only of a RecyclerView, which is found as the root in slot 0. With
 * no variables, observables, includes or ids, the refresh methods only set, test and clear one
 * dirty-flag word under the instance lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerViewBinding extends RecyclerViewBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Both tables are null because the root is the only view this binding needs.
        viewsWithIds = null;
    }

    public RecyclerViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private RecyclerViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // The recycler is the root, so its tag is cleared before the root tag is set.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Zero local fields make value 1 the full-refresh bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            // Only resets the flags; there are no expressions to evaluate.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
