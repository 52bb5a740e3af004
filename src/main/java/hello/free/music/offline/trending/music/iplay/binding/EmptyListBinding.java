/*
 * Binds a toolbar list screen, which has an empty-state icon and text and an included loading
 * layout, to the fields of its parent class. mapBindings fills a 7-slot array: the root
 * LinearLayout at 0, a ConstraintLayout at 1 holding the loading include at 2, and views by id at
 * 3 to 6. The loading binding is the only child, so invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's dirty flag and then pass the call on to it.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class EmptyListBinding extends ListToolbarBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 contains common_loading_layout, whose binding is stored in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"common_loading_layout"}
            , new int[] {2}
            , new int[] {R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
    // views
    private final LinearLayout rootLayout;
    private final ConstraintLayout contentLayout;

    public EmptyListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EmptyListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so invalidateAll uses 0x2.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[5]
            , (LinearHolderBinding) bindings[2]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[3]
            , (TextView) bindings[6]
            );
        // The root and content layouts were found by binding tags, which are cleared after the
        // casts.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above the single local field.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child first means the scheduled pass rebinds the loading layout as
        // well.
        commonLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the loading layout has work.
        if (commonLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
            // Cleared under the lock shared with invalidateAll, before the child runs.
            mDirtyFlags = 0;
        }
        // Runs the loading layout's pending bindings.
        executeBindingsOn(commonLoading);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
