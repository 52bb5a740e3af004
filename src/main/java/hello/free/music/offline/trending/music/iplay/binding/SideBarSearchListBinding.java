/*
 * Binds a searchable list screen with a side bar to the fields of its parent class, with three
 * included layouts as child bindings. mapBindings fills an 8-slot array: the root LinearLayout at
 * 0, the Toolbar at 1 holding the search-bar include at 3, a FrameLayout at 2 holding the loading
 * and empty-state includes at 4 and 5, and the list and side bar by id at 6 and 7. Each lifecycle
 * method handles this binding's dirty flag, then the children in the order search bar, loading,
 * empty view.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.SideBar;

public class SideBarSearchListBinding extends SideBarListBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The FrameLayout in slot 2 holds two includes, stored in slots 4 and 5.
        sIncludes.setIncludes(2
            , new String[] {"common_loading_layout", "empty_view"}
            , new int[] {4, 5}
            , new int[] {R.layout.common_loading_layout, R.layout.empty_view});
        // The Toolbar in slot 1 holds the search-bar include, stored in slot 3.
        sIncludes.setIncludes(1
            , new String[] {"toolbar_search_layout"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_search_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.sidebar, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private final FrameLayout loadingFrame;

    public SideBarSearchListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SideBarSearchListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, so invalidateAll uses bit 3, which is 0x8.
        super(bindingComponent, root, 3
            , (EmptyViewBindingBase) bindings[5]
            , (LinearHolderBinding) bindings[4]
            , (RecyclerView) bindings[6]
            , (SearchBarBinding2) bindings[3]
            , (SideBar) bindings[7]
            , (Toolbar) bindings[1]
            );
        // The root, the loading frame and the toolbar were found by binding tags, which are
        // cleared once each reference is held.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[2];
        this.loadingFrame.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit just above the three local fields.
                mDirtyFlags = 0x8L;
        }
        // All three children are invalidated before the rebind request, so the scheduled pass
        // rebinds them as well.
        toolbarSearch.invalidateAll();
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
        // Pending if this binding or any of the three children has work, and the checks stop at
        // the first one that does.
        if (toolbarSearch.hasPendingBindings()) {
            return true;
        }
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
            // Cleared under the lock that invalidateAll writes under, before the children run.
            mDirtyFlags = 0;
        }
        // Children run in the same order they were invalidated: search bar, loading, empty view.
        executeBindingsOn(toolbarSearch);
        executeBindingsOn(commonLoading);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
