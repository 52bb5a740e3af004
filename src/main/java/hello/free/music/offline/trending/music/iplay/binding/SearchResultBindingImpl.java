/*
 * Binds a search result screen: a FrameLayout root holding a list, a no-songs layout and three
 * included layouts for no network, loading and empty states. The public constructor maps the
 * inflated view tree into a six-slot array, and the private one casts those slots into the
 * parent's fields, marks everything dirty and asks for a rebind. The dirty flag is the only state
 * of its own. This binding has no variables, so each rebind just clears the flag and forwards
 * execution to the three included bindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * Binding for fragment_search_result_base.
 */
public class SearchResultBindingImpl extends SearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root that holds the includes. Slots 1 to 3 receive the no-network, loading
        // and empty bindings in that order, which is the order the constructor casts them. The id
        // map adds the list at slot 4 and the no-songs layout at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_no_network", "common_loading_layout", "empty_view"},
            new int[] {1, 2, 3},
            new int[] {R.layout.common_no_network, R.layout.common_loading_layout, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.no_songs_layout, 5);
    }
    private final FrameLayout mboundView0;

    public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[4]
            , (NoNetworkBinding) bindings[1]
            , (LinearHolderBinding) bindings[2]
            , (EmptyViewBindingBase) bindings[3]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field initializer ran just before this call in the constructor, so 0x8 replaces
            // the all-ones start value. Any nonzero value makes hasPendingBindings report true.
            mDirtyFlags = 0x8L;
        }
        noNetworkLayout.invalidateAll();
        loadingLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flag and then running each included binding keeps the child layouts in step
        // with this one; hasPendingBindings checks the same three children.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
