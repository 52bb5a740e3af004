/*
 * Creates a WebPageBinding from an inflated tree rooted at a ConstraintLayout. The id table
 * assigns eight ids to slots 1 to 8, and mapBindings gathers the matching views into a nine-slot
 * array with the root at slot 0. The private constructor casts each slot and passes them to the
 * base class in its parameter order. It then clears the root's tag, registers the binding on the
 * root and marks it dirty. No variables exist, so a rebind only clears the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.CompatWebView;

public class WebPageBindingImpl extends WebPageBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progress, 2);
        // The container id is the view later exposed as refreshLayout, so it must be a
        // SwipeRefreshLayout.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.unload_layout, 5);
        sViewsWithIds.put(R.id.unload_img, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
        sViewsWithIds.put(R.id.iv_list, 8);
    }

    public WebPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WebPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides the mapping. Slot 3 becomes refreshLayout, 8
        // (iv_list) becomes listButton, 7 (iv_next) becomes nextButton, 2 becomes progressBar, 1
        // becomes toolbar, 6 becomes unloadImage, 5 becomes unloadLayout and 4 becomes webView.
        // Each cast must match the widget type in the layout.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ProgressBar) bindings[2]
                , (Toolbar) bindings[1]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (CompatWebView) bindings[4]
        );
        // initialize components
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is kept only so its tag can be cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One set bit means rebind everything; it replaces the all-ones initial field value.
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
        // Always false, because the layout declares no variables for any id.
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
            // Swaps the flags to zero under the lock; with no expressions nothing is written to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
