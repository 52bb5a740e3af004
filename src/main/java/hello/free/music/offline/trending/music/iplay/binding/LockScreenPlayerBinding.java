/*
 * Connects an eighteen-slot view tree to the fields of FullscreenControllerBinding. mapBindings
 * fills slot 0 with the root and slots 1 to 17 with the views whose ids the static table lists,
 * and the private constructor casts each slot to its widget type in the order the superclass
 * constructor expects. After wiring, it tags the root with this binding and schedules a first
 * rebind. No variables or observable fields are handled, so executeBindings only resets the dirty
 * flag under the object lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class LockScreenPlayerBinding extends FullscreenControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its array slot; for example R.id.sb_progress goes to slot 8, which
        // the constructor casts to SeekBar. Slot 0 is left for the root, so the table stops at 17
        // and the array size is 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.status_holder, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_exit, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
        sViewsWithIds.put(R.id.tv_current_time, 7);
        sViewsWithIds.put(R.id.sb_progress, 8);
        sViewsWithIds.put(R.id.tv_total_time, 9);
        sViewsWithIds.put(R.id.bottom_progress, 10);
        sViewsWithIds.put(R.id.iv_favorites, 11);
        sViewsWithIds.put(R.id.iv_lock, 12);
        sViewsWithIds.put(R.id.center_container, 13);
        sViewsWithIds.put(R.id.iv_prev, 14);
        sViewsWithIds.put(R.id.iv_play, 15);
        sViewsWithIds.put(R.id.iv_next, 16);
        sViewsWithIds.put(R.id.progress, 17);
    }


    public LockScreenPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LockScreenPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 6 comes first;
        // the table and this list must change together, or a cast fails with ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[10]
                , (LinearLayout) bindings[13]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[15]
                , (ImageView) bindings[14]
                , (ProgressBar) bindings[17]
                , (SeekBar) bindings[8]
                , (View) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
        );
        // Slot 0 is the root FrameLayout, reached through the inherited touchLayer field.
        this.touchLayer.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed field of this binding changed, so
        // nothing here triggers a rebind.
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
