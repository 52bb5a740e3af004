/*
 * Binds a seven-slot view tree with a CoordinatorLayout root to the fields of MainBinding.
 * mapBindings places the root in slot 0 and the six id-mapped views in slots 1 to 6; the private
 * constructor passes all six to the superclass and keeps the root in a private field. With no
 * variables, the binding's only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.FloatLikeView;

public class MainBinding2 extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The root is not among the views passed to MainBinding, so this private field is the
     * binding's typed handle on slot 0.
     */
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.like_float_view, 4);
        sViewsWithIds.put(R.id.click_view, 5);
        sViewsWithIds.put(R.id.like_float_close, 6);
    }


    public MainBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 3, from R.id.navigation, is cast to BottomNavigationView and passed
        // sixth; the superclass order differs from the slot order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (View) bindings[5]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[6]
                , (FloatLikeView) bindings[4]
                , (BottomNavigationView) bindings[3]
        );
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every variable id is rejected, so setting one through this binding has no effect and
        // returns false.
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
            mDirtyFlags = 0;
        }
    }
}
