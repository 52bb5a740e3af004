/*
 * Binds the fullscreen player layout to its parent class's fields, with two included layouts, a
 * banner and a play panel, as child bindings. mapBindings fills a 10-slot array: the root
 * ConstraintLayout at 0 holds both includes at 1 and 2, and views by id take 3 to 9. There are no
 * variables, so each lifecycle method handles this binding's dirty flag and then the two children
 * in the same order, banner before play panel.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import hello.free.music.offline.trending.music.iplay.R;

public class FullscreenPlayerBinding2 extends FullscreenPlayBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Both includes sit directly in the root view in slot 0, and their bindings go to slots 1
        // and 2 in the order the names are listed.
        sIncludes.setIncludes(0
            , new String[] {"play_banner_layout", "play_layout"}
            , new int[] {1, 2}
            , new int[] {R.layout.play_banner_layout, R.layout.play_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.play_player_container, 4);
        sViewsWithIds.put(R.id.album_img, 5);
        sViewsWithIds.put(R.id.play_player_virtual2, 6);
        sViewsWithIds.put(R.id.play_fullscreen, 7);
        sViewsWithIds.put(R.id.play_banner_progress_layout, 8);
        sViewsWithIds.put(R.id.play_banner_progress, 9);
    }

    public FullscreenPlayerBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FullscreenPlayerBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, so invalidateAll sets bit 2, which is 0x4.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (Guideline) bindings[3]
            , (PlayBannerBinding2) bindings[1]
            , (ProgressBar) bindings[9]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[7]
            , (PlayBinding) bindings[2]
            , (FrameLayout) bindings[4]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        // The root was found by its binding tag, which is cleared once the reference is held.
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
        // Both children are invalidated before the rebind is requested, so the pass refreshes them
        // as well.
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
        // Pending if this binding or either child has work, and the checks stop at the first one
        // that does.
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
            // Cleared under the lock that invalidateAll writes under, before any child runs.
            mDirtyFlags = 0;
        }
        // Children run banner first, then play panel, the same order they were invalidated.
        executeBindingsOn(playBanner);
        executeBindingsOn(playLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
