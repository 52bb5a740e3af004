/*
 * Binds a player layout to the fields of its parent class, with the banner and play panel includes
 * as child bindings. mapBindings fills a 7-slot array: the root ConstraintLayout at 0 contains
 * both includes at 1 and 2, and views found by id take 3 to 6. There are no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only handle the dirty flag and pass each
 * call to the two children, banner first.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayerScreenBinding extends PlayBannerBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The includes sit in the root view in slot 0, and their bindings go to slots 1 and 2 in
        // the order the names are listed.
        sIncludes.setIncludes(0
            , new String[] {"play_banner_layout", "play_layout"}
            , new int[] {1, 2}
            , new int[] {R.layout.play_banner_layout, R.layout.play_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_img, 3);
        sViewsWithIds.put(R.id.play_player_container, 4);
        sViewsWithIds.put(R.id.play_banner_progress_layout, 5);
        sViewsWithIds.put(R.id.play_banner_progress, 6);
    }

    public PlayerScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayerScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, so invalidateAll uses 0x4.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (PlayBannerBinding2) bindings[1]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[5]
            , (PlayBinding) bindings[2]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // The root's binding tag is cleared once the reference is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit just above the two local fields, and any nonzero value means work
                // is pending.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before the rebind request, so the scheduled pass covers them.
        playBanner.invalidateAll();
        playLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child with pending work makes this binding pending.
        if (playBanner.hasPendingBindings()) {
            return true;
        }
        if (playLayout.hasPendingBindings()) {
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
            // Cleared under the lock before the children run, so an invalidation during the pass
            // causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(playBanner);
        executeBindingsOn(playLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
