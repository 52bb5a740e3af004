/*
 * Binds the fullscreen player layout. It finds the layout's views once, hands them to the
 * superclass, and passes invalidation, pending checks and binding runs on to the one included
 * controller binding. Its only state is a dirty-flag word guarded by the instance lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.R;

public class FullscreenPlayerBinding extends ContentFrameBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor then narrows it through invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 holds one include, placed in slot 1 and inflated from
        // layout_fullscreen_controller; the 4 matches the slot count given to mapBindings.
        includedLayouts.setIncludes(0, new String[]{"layout_fullscreen_controller"}, new int[]{1}, new int[]{R.layout.layout_fullscreen_controller});
        viewsWithIds = new SparseIntArray();
        // These entries map view ids to the slots the constructor reads: the thumb image goes to
        // slot 2 and the play container to slot 3.
        viewsWithIds.put(R.id.thumb, 2);
        viewsWithIds.put(R.id.fullscreen_play_container, 3);
    }

    public FullscreenPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Calls mapBindings with 4 slots: the root, the controller include and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private FullscreenPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot tables above. Slot 1 must hold the controller binding,
        // slots 0 and 3 frame layouts, and slot 2 an image view.
        super(bindingComponent, root, 1, (FullscreenControllerBinding) bindings[1], (FrameLayout) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[2]);
        this.rightFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Passing 1 local field to the superclass leaves bit 1 (value 2) as the full-refresh
            // flag.
            this.dirtyFlags = 2;
        }
        // The included controller keeps its own flags, so it is invalidated separately here.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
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
        // Clears this binding's flags under the lock, then runs the controller's pending bindings
        // outside it.
        executeBindingsOn(this.includedToolbar);
    }
}
