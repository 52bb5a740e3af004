/*
 * Binds the album tabs screen, with its collapsing toolbar, SmartTabLayout and ViewPager, to the
 * typed fields of its parent class. The layout has no includes and no variables, so mapBindings
 * fills an 11-slot array by view id alone, and the private constructor casts each slot into the
 * parent's parameter order. Rebinding only moves the dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it because there are no child bindings to run.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import hello.free.music.offline.trending.music.iplay.R;

public class AlbumTabsBinding extends MainTabBaseBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings maps only the ids below.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 10, and slot 0 is the root coordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.backdrop, 3);
        sViewsWithIds.put(R.id.backdrop_mock, 4);
        sViewsWithIds.put(R.id.title_content, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    public AlbumTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlbumTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, invalidateAll uses bit 0, 0x1. The backdrop_mock slot is passed as
        // a plain View, so its layout type is not narrowed.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (CollapsingToolbarLayout) bindings[2]
            , (ImageView) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (SmartTabLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[8]
            , (TextView) bindings[7]
            , (ViewPager) bindings[10]
            );
        // The root coordinator was found by its binding tag, which is cleared once the reference
        // is held.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and any nonzero value means a rebind is pending.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass, because no views are set from data and there is
            // no included binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
