/*
 * Binds the album detail screen's view tree to the typed fields of its parent class. The public
 * constructor lets the data binding library walk the inflated root once into a 17-slot array, and
 * the private constructor casts each slot to the type its parent parameter expects. The layout
 * declares no variables, so the only binding work is passing rebinds to the included loading
 * layout held in commonLoading. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock: invalidateAll sets a flag and schedules a rebind, and
 * executeBindings clears it and runs the child's pending bindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class AlbumDetailBinding extends AlbumHeaderBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1, the ConstraintLayout kept as rootLayout, contains the
        // common_loading_layout include, and that include's binding is stored in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
            , new String[] {"common_loading_layout"}
            , new int[] {2}
            , new int[] {R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 3 to 16, and slot 0 is the root coordinator, so the array
        // needs all 17 slots.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.backdrop, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.menu_container, 11);
        sViewsWithIds.put(R.id.iv_like_batch, 12);
        sViewsWithIds.put(R.id.iv_favorite_playlist, 13);
        sViewsWithIds.put(R.id.play, 14);
        sViewsWithIds.put(R.id.tv_play, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AlbumDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AlbumDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and invalidateAll marks the bit just above it, 0x2.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (ImageView) bindings[5]
            , (CollapsingToolbarLayout) bindings[4]
            , (RoundImageView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[16]
            , (LinearHolderBinding) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[8]
            , (Toolbar) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            );
        // The coordinator and rootLayout were located by binding tags, so those tags are cleared
        // once the references are held.
        this.coordinator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The loading binding is invalidated before the rebind is requested, so the scheduled pass
        // refreshes it too.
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
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        if (commonLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the same lock that invalidateAll writes under, so
            // an invalidation arriving during the pass is kept for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonLoading);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
