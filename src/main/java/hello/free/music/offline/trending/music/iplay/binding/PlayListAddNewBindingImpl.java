/*
 * Builds the add-new playlist row binding by scanning the inflated tree once, filling an array of
 * views by id, and passing the tv_count view up to the parent. No variables or observed fields
 * exist, so the dirty flag only records that a rebind was requested. executeBindings clears that
 * flag without touching any view.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayListAddNewBindingImpl extends PlayListAddNewBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 holds the tv_count view; slot 0 is always the root, so the slots here run from 0
        // to 1.
        viewsWithIds.put(R.id.tv_count, 1);
    }

    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public PlayListAddNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 must equal one root slot plus the one id-mapped view; with a smaller size, reading
        // bindings[1] would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private PlayListAddNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
