/*
 * Fills PlayBannerBinding2's fields from a layout with a FrameLayout root. mapBindings returns
 * seven slots, slot 0 being the root and slots 1 to 6 the views in the id table, and the private
 * constructor casts each to the type the superclass expects. Afterwards the root's layout tag is
 * cleared, it is bound to this object through setRootTag and queued for a first rebind, which with
 * no variables only clears the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.BGAProgressBar;

public class PlayBannerBindingImpl extends PlayBannerBinding2 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to all ones so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_banner_click_view, 1);
        sViewsWithIds.put(R.id.player_banner_viewpager, 2);
        sViewsWithIds.put(R.id.iv_play_container, 3);
        sViewsWithIds.put(R.id.play_banner_sb_progress, 4);
        sViewsWithIds.put(R.id.play_banner_iv_play, 5);
        sViewsWithIds.put(R.id.iv_banner_favorite, 6);
    }


    public PlayBannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayBannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 6, R.id.iv_banner_favorite, because the superclass lists
        // bannerFavorite first; slot 4 must hold a BGAProgressBar or the cast fails.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[3]
                , (View) bindings[1]
                , (ImageView) bindings[5]
                , (BGAProgressBar) bindings[4]
                , (ViewPager) bindings[2]
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the same lock as the read keeps a concurrent invalidateAll from
            // being lost between the two.
            mDirtyFlags = 0;
        }
    }
}
