/*
 * Binds a layout whose root is a LockerViewPager and passes that root to LockerPagerBinding, where
 * it is reached as pager. mapBindings fills a one-slot array with the root. The constructor then
 * clears the pager's tag, stores this binding on the root and schedules a rebind. Nothing is
 * bound, so the rebind only clears the pending flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.LockerViewPager;

public class LockerViewPagerBinding extends LockerPagerBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public LockerViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // There is no id table, so only the root in slot 0 is mapped and the array size is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LockerViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LockerViewPager) bindings[0]
            );
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings. Until that runs, hasPendingBindings keeps
        // returning true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
