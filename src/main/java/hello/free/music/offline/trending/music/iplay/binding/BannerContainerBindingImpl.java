/*
 * Builds a BannerContainerBinding from an inflated view tree whose root is a CoordinatorLayout.
 * The public constructor has the library's mapBindings walk the tree into a four-slot array,
 * placing each view by the static id table. The private constructor then passes the chosen slots
 * to the base fields, registers the binding on the root and marks everything dirty. The layout
 * declares no variables or observed fields, so a rebind only clears the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;

public class BannerContainerBindingImpl extends BannerContainerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final CoordinatorLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the array that mapBindings returns; index 0 holds the root, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.target, 2);
        sViewsWithIds.put(R.id.banner, 3);
    }

    public BannerContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes that array: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BannerContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not index order: 3 (banner)
        // becomes bannerContainer, 1 (fragment) becomes fragmentContainer and 2 (target) becomes
        // targetContainer. The 0 says no fields are observed.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
        );
        // initialize components
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit stands for a full rebind; it replaces the all-ones initial value
            // once the constructor runs.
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
            // Copies and zeroes the flags under the same lock used by invalidateAll, so
            // hasPendingBindings turns false. No expressions exist, so no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
