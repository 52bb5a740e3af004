/*
 * Binds the single root view of the dividing line layout. mapBindings fills a one-slot array with
 * the root, which is kept privately and has its tag cleared. The constructor then schedules a
 * first rebind. Because nothing is bound, executeBindings only clears the pending flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public class DividingLineBindingImpl extends DividingLineBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so the root is the only view that gets mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    private final android.view.View rootView;

    public DividingLineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 1 holds just slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DividingLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            // Clearing the flag while holding the lock is what makes hasPendingBindings return
            // false once the rebind has run.
            mDirtyFlags = 0;
        }
    }
}
