/*
 * Binds a playlist screen to the fields of its parent class. The screen has a floating bar, a
 * download icon, a list, and loading and empty-state includes. mapBindings fills an 8-slot array:
 * the root LinearLayout at 0, a FrameLayout at 1 that holds both includes at 2 and 3, and views by
 * id at 4 to 7. With no variables, each lifecycle method handles this binding's dirty flag and
 * then the loading and empty-state children in that order.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlaylistWithControlsBinding extends FloatingPlaylistBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The FrameLayout in slot 1 holds both includes: the loading binding goes to slot 2 and
        // the empty view to slot 3.
        sIncludes.setIncludes(1
            , new String[] {"common_loading_layout", "empty_view"}
            , new int[] {2, 3}
            , new int[] {R.layout.common_loading_layout, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        // The view with id play_all sits in slot 4 and is passed up as the floating bar layout, and
        // floating_bar in slot 5 as the title text view; keep the casts in line with the layout
        // types.
        sViewsWithIds.put(R.id.play_all, 4);
        sViewsWithIds.put(R.id.floating_bar, 5);
        sViewsWithIds.put(R.id.floating_download, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private final FrameLayout contentFrame;

    public PlaylistWithControlsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlaylistWithControlsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, so invalidateAll uses 0x4.
        super(bindingComponent, root, 2
            , (EmptyViewBindingBase) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearHolderBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            );
        // The root and content frame were found by binding tags, which are cleared after the
        // casts.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit just above the two local fields.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before the rebind request, so the pass rebinds them too.
        commonLoading.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either included layout has work.
        if (commonLoading.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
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
            // Cleared under the lock shared with invalidateAll, before any child runs.
            mDirtyFlags = 0;
        }
        // The loading layout runs first, then the empty view, matching the invalidation order.
        executeBindingsOn(commonLoading);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
