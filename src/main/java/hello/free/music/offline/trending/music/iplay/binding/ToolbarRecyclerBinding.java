/*
 * Binds a screen whose root frame holds a loading include and whose inner linear layout holds an
 * import include, plus a toolbar, a header row, icons, a divider and a recycler list. The public
 * constructor maps eleven slots; the private one passes nine of them to the base class and keeps
 * both containers. Each refresh method handles this binding's dirty flags and then the import
 * binding, followed by the loading binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class ToolbarRecyclerBinding extends ToolbarRecyclerBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootFrame;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The root frame at index 0 directly contains the loading include placed in slot 3.
        includedLayouts.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{3}, new int[]{R.layout.common_loading_layout});
        // The inner linear layout at index 1 contains the import include placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"youtube_import_layout"}, new int[]{2}, new int[]{R.layout.youtube_import_layout});
        viewsWithIds = new SparseIntArray();
        // The slots are read positionally later. header_menu in slot 5 becomes container, tv_count
        // in slot 6 becomes titleView, and iv_download and iv_manager in slots 7 and 8 become
        // primaryIcon and secondaryIcon.
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.header_menu, 5);
        viewsWithIds.put(R.id.tv_count, 6);
        viewsWithIds.put(R.id.iv_download, 7);
        viewsWithIds.put(R.id.iv_manager, 8);
        viewsWithIds.put(R.id.line, 9);
        viewsWithIds.put(R.id.recycler_view, 10);
    }

    public ToolbarRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 11 slots: slot 0 is the root frame, slot 1 the inner layout, slots 2 and 3 the
        // includes, and slots 4 to 10 the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private ToolbarRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[5], (ImageView) bindings[7], (ImageView) bindings[8], (View) bindings[9], (LinearHolderBinding) bindings[3], (RecyclerView) bindings[10], (Toolbar) bindings[4], (TextView) bindings[6], (YoutubeImportBinding2) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        // Both containers have their tags cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Two local fields make bit 2 (value 4) the full-refresh flag.
            this.dirtyFlags = 4;
        }
        // Both includes keep their own flags and are invalidated here, import first, the same
        // order used in hasPendingBindings and executeBindings.
        this.importLayout.invalidateAll();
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
        // The children are checked outside this instance's lock, and either one being pending
        // makes this binding pending.
        if (this.importLayout.hasPendingBindings()) {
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
        // The children run only after this binding's flags are cleared.
        executeBindingsOn(this.importLayout);
        executeBindingsOn(this.loadingLayout);
    }
}
