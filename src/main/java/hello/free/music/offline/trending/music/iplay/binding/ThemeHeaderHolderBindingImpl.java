/*
 * Binds the theme_header_holder layout, whose root FrameLayout is itself headerContainer. With no
 * id table, mapBindings returns a one-slot array containing only the root. The private constructor
 * passes that slot to the base class, clears the root's tag, registers the binding on the root and
 * requests a full rebind. No variables can be set, so a rebind only clears the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ThemeHeaderHolderBindingImpl extends ThemeHeaderHolderBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ThemeHeaderHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 1 and null tables map just the root into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ThemeHeaderHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // initialize components
        this.headerContainer.setTag(null);
        // Lets the library retrieve this binding from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole binding dirty; requestRebind then schedules executeBindings through
            // the base class.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroes the flags under the lock so hasPendingBindings reports false; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
