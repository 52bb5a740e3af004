/*
 * Binds the wallpaper layout, whose root is a ConstraintLayout, to the fields of
 * WallpaperBaseBinding. A static table gives each of fourteen view ids a slot, mapBindings fills a
 * fifteen-entry array, and the private constructor passes the views in the base parameter order.
 * No variables are bound, so the dirty flags only record whether a rebind is pending between
 * invalidateAll and executeBindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class WallpaperBinding extends WallpaperBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 14, and the root ConstraintLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.set_wallpaper, 3);
        sViewsWithIds.put(R.id.cropImageView_normal, 4);
        sViewsWithIds.put(R.id.cropImageView, 5);
        sViewsWithIds.put(R.id.dark_mock, 6);
        sViewsWithIds.put(R.id.preview_mock, 7);
        sViewsWithIds.put(R.id.progress_bar_layout, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.tv_progress_status, 10);
        sViewsWithIds.put(R.id.transparency, 11);
        sViewsWithIds.put(R.id.transparency_seekbar, 12);
        sViewsWithIds.put(R.id.ambiguity, 13);
        sViewsWithIds.put(R.id.ambiguity_seekbar, 14);
    }
    
    // All bits set: everything counts as dirty until the first invalidation.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public WallpaperBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root at 0 and fourteen ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WallpaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not slot order: ambiguityLayout comes first from slot
        // 13 because R.id.ambiguity was put at 13, and its seek bar follows from slot 14.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (AppCompatSeekBar) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (View) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (AppCompatSeekBar) bindings[12]
            , (TextView) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping has read it; setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last constructor step, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any non-zero value makes hasPendingBindings true.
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
        // The layout declares no variables, so any id is refused.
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
            // Read and reset share one lock, so a concurrent invalidateAll is either cleared here
            // or left pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
