/*
 * Binds the About layout, whose root is a ScrollView, to the fields of AboutBaseBinding. A static
 * table gives each view id a slot, mapBindings fills an array with those views, and the private
 * constructor passes them to the base class in its parameter order. The layout has no variables,
 * so the dirty flags only record whether a rebind is pending: invalidateAll sets them and
 * executeBindings clears them.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.AboutItem;

public class AboutBinding extends AboutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids go to slots 1 to 8; slot 0 is left for the root and is read back as the ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.about_logo, 2);
        sViewsWithIds.put(R.id.about_name, 3);
        sViewsWithIds.put(R.id.about_version, 4);
        sViewsWithIds.put(R.id.about_item_update, 5);
        sViewsWithIds.put(R.id.about_item_share, 6);
        sViewsWithIds.put(R.id.about_item_privacy, 7);
        sViewsWithIds.put(R.id.about_item_user_license, 8);
    }
    
    // All bits set: everything counts as dirty until the first invalidation.
    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The arguments follow the base parameter order, not slot order, so
        // privacyItem comes from slot 7 because about_item_privacy was put at 7.
        super(bindingComponent, root, 0
            , (AboutItem) bindings[7]
            , (AboutItem) bindings[6]
            , (AboutItem) bindings[5]
            , (AboutItem) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs as the last constructor step, after every field is assigned, so the requested
        // rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any non-zero value makes hasPendingBindings report true.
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
        // The layout declares no variables, so every id is refused.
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
            // Reading and resetting under one lock means an invalidateAll that races with this
            // call is either cleared here or stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
