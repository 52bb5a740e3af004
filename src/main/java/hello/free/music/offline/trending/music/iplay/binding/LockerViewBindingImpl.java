/*
 * Concrete binding for the locker view. mapBindings fills a ten-slot array from the root, the
 * views listed by id and one included layout, and the constructor hands them to LockerViewBinding
 * in its parameter order. Unlike the leaf bindings, its lifecycle methods also reach the nested
 * pageController, so invalidation, pending checks and binding execution cover both levels.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class LockerViewBindingImpl extends LockerViewBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Declares that the root in slot 0 includes locker_page_controller, whose binding lands in
        // slot 1; that is why the id table starts at 2 and slot 1 is cast to
        // LockerPageControllerBinding.
        sIncludes.setIncludes(
                0,
                new String[]{"locker_page_controller"},
                new int[]{1},
                new int[]{R.layout.locker_page_controller});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_month, 5);
        sViewsWithIds.put(R.id.play_view, 6);
        sViewsWithIds.put(R.id.iv_cover, 7);
        sViewsWithIds.put(R.id.guideline_start, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
    }


    public LockerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LockerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (LockerPageControllerBinding) bindings[1]
                , (Guideline) bindings[9]
                , (Guideline) bindings[8]
                , (ImageView) bindings[7]
                , (CardView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1; any nonzero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full refresh of this binding also refreshes the
        // included controller.
        pageController.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included controller counts as pending here, even when this binding's
        // own flags are zero.
        if (pageController.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // Because the contained child forwards its rebind requests here, this call is where its
        // pending bindings run.
        executeBindingsOn(pageController);
    }
}
