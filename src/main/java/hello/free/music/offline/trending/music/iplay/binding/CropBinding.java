/*
 * Binds the crop layout, whose root is a ConstraintLayout, to the fields of CropBaseBinding. A
 * static table maps each view id to a slot, mapBindings fills the array, and the private
 * constructor hands the views to the base class in its parameter order. No variables are bound, so
 * the dirty flags only record whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.simplecropview.CropImageView;

public class CropBinding extends CropBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 8, and the root ConstraintLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.set_wallpaper, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.progress_bar_layout, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.tv_progress_status, 7);
        sViewsWithIds.put(R.id.turn_right, 8);
    }
    
    // All bits set: everything counts as dirty until the first invalidation.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CropBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order: cropImageView is slot 4 from R.id.cropImageView, and
        // turnRightLayout is slot 8 from R.id.turn_right.
        super(bindingComponent, root, 0
            , (CropImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping has read it; setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last constructor step, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; hasPendingBindings is true for any non-zero value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share one lock, so a concurrent invalidateAll is either cleared here
            // or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
