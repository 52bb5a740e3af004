/*
 * Binds a layout that has no data variables. The public constructor calls mapBindings to collect
 * the root FrameLayout and twelve id-bearing views into a 13-slot array, and the private
 * constructor casts each slot and hands it to TagBaseBinding. It then tags the root and queues a
 * first pass. That pass only clears the dirty flags, so invalidateAll and hasPendingBindings just
 * track whether a rebind is still queued.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;

public class CustomizedProgressBinding extends TagBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the root, so
     * 12 ids in slots 1 to 12 need an array of 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_layout, 1);
        sViewsWithIds.put(R.id.custom_progress, 2);
        sViewsWithIds.put(R.id.custom_progress_text, 3);
        sViewsWithIds.put(R.id.customized_layout, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.customized_bottom_bg, 6);
        sViewsWithIds.put(R.id.customized_title_txt, 7);
        sViewsWithIds.put(R.id.customized_desc_txt, 8);
        sViewsWithIds.put(R.id.customized_skip_txt, 9);
        sViewsWithIds.put(R.id.customized_btn_wrapper, 10);
        sViewsWithIds.put(R.id.customized_btn, 11);
        sViewsWithIds.put(R.id.customized_flowlayout, 12);
    }
    // views
    private final FrameLayout mboundView0;

    public CustomizedProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomizedProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of TagBaseBinding's constructor, not slot order, so slot 2
        // comes first and slot 1 last. If a view's type changes in the layout, the matching cast
        // throws here.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root view to this binding so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending until executeBindings resets it to 0.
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
        // The layout declares no variables, so every variableId is refused.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
