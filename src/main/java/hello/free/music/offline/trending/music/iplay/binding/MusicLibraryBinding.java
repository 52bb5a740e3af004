/*
 * Binds the music library screen. Its root frame holds a loading include, and an inner linear
 * layout holds an import include. It also has header buttons, counters, a download-queue row, a
 * recycler list and an empty-state panel. The public constructor maps nineteen slots; the private
 * one passes them to the superclass in its positional order and keeps the two root containers
 * itself. invalidateAll, hasPendingBindings and executeBindings act on this binding's dirty flags
 * and then on the two included bindings the superclass exposes as controlBar and loadingLayout.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class MusicLibraryBinding extends AbstractPlayerBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootFrame;
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first so the binding is pending until invalidateAll narrows the flags.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // Index 0 is the root frame, which directly contains the loading include placed in slot 3.
        includedLayouts.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{3}, new int[]{R.layout.common_loading_layout});
        // Index 1 is the inner linear layout, which contains the import include placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"youtube_import_layout"}, new int[]{2}, new int[]{R.layout.youtube_import_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_menu, 4);
        viewsWithIds.put(R.id.iv_play_all, 5);
        viewsWithIds.put(R.id.tv_count, 6);
        viewsWithIds.put(R.id.iv_scan, 7);
        viewsWithIds.put(R.id.iv_manager, 8);
        viewsWithIds.put(R.id.line1, 9);
        viewsWithIds.put(R.id.download_queue, 10);
        viewsWithIds.put(R.id.iv_download_anim, 11);
        viewsWithIds.put(R.id.tv_download_count, 12);
        viewsWithIds.put(R.id.line2, 13);
        viewsWithIds.put(R.id.recyclerView, 14);
        viewsWithIds.put(R.id.empty_layout, 15);
        viewsWithIds.put(R.id.iv_empty, 16);
        viewsWithIds.put(R.id.tv_empty_title, 17);
        viewsWithIds.put(R.id.tv_empty, 18);
    }

    public MusicLibraryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 19 slots: two root containers, two includes and the fifteen ids in slots 4 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    private MusicLibraryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views positionally, with several neighbours of the same type:
        // three AppCompatImageViews, four TextViews and two plain Views. Each slot index here must
        // therefore match both the id table and the superclass parameter order.
        super(bindingComponent, root, 2, (LinearLayout) bindings[10], (ConstraintLayout) bindings[15], (LinearLayout) bindings[4], (ImageView) bindings[11], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[8], (ImageView) bindings[5], (AppCompatImageView) bindings[7], (View) bindings[9], (View) bindings[13], (LinearHolderBinding) bindings[3], (RecyclerView) bindings[14], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[17], (YoutubeImportBinding2) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        // Both root containers have their tags cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Passing 2 local fields to the superclass leaves bit 2 (value 4) as the full-refresh
            // flag.
            this.dirtyFlags = 4;
        }
        // Both includes keep their own flags, so invalidating them here makes one call refresh the
        // whole tree.
        this.controlBar.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Any pending child makes this binding pending. The child checks run outside this
        // instance's lock, and each child guards its own flags.
        if (this.controlBar.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The children's bindings run after this binding's flags are cleared.
        executeBindingsOn(this.controlBar);
        executeBindingsOn(this.loadingLayout);
    }
}
