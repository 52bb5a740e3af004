/*
 * Binds a layout that consists only of a NoSlideViewPager. mapBindings finds the pager as the root
 * in slot 0 and the base class stores it. The refresh methods just manage a dirty-flag word, since
 * there are no variables, observables, includes or other ids.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.NoSlideViewPager;

public class NoSlideViewPagerBinding extends NoSlideViewPagerBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Both tables are null because the root is the only view needed, and it is found without
        // an id lookup.
        includedLayouts = null;
        viewsWithIds = null;
    }

    public NoSlideViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private NoSlideViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NoSlideViewPager) bindings[0]);
        // The pager is the root, so its tag is cleared here and the root tag is set next.
        this.pager.setTag(null);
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
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
