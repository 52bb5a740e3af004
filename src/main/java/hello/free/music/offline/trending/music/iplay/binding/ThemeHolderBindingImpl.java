/*
 * Creates a ThemeHolderBinding from an inflated tree rooted at a FrameLayout. mapBindings uses the
 * id table to fill a four-slot array: the root at slot 0, then cover, select flag and default
 * flag. The private constructor hands the three image views to the base class, clears the root's
 * tag, registers the binding and marks it dirty. Nothing is bound by expression, so rebinding only
 * resets the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class ThemeHolderBindingImpl extends ThemeHolderBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Table slots differ from the base parameter order: select flag is slot 2 and default flag
        // is slot 3.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_select_flag, 2);
        sViewsWithIds.put(R.id.iv_default_flag, 3);
    }

    public ThemeHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes coverImage, slot 3 (iv_default_flag) becomes defaultFlag and slot 2
        // (iv_select_flag) becomes selectFlag, matching the base constructor's order.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        // initialize components
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root FrameLayout is held only so its tag can be cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a full rebind and replaces the all-ones starting value.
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
            // Copies and clears the flags atomically; the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
