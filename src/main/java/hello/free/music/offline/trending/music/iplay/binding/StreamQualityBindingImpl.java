/*
 * Creates the stream quality row binding from a single id-keyed walk of the inflated row, passing
 * the checkbox and both texts to the parent. No data is bound, so the class keeps just one dirty
 * bit. invalidateAll raises it, hasPendingBindings tests it and executeBindings clears it.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class StreamQualityBindingImpl extends StreamQualityBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.des, 2);
        // des fills slot 2 and cb_smooth fills slot 3; the constructor reads slots 3, 2, 1 to
        // match checkbox, description, title.
        viewsWithIds.put(R.id.cb_smooth, 3);
    }

    /**
     * All bits are set at first; the invalidateAll call in the constructor narrows the value to
     * bit 0.
     */
    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public StreamQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the root slot plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private StreamQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[3]
                , (TextView) bindings[2]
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
        // No variables exist, so every variable id is reported as unhandled.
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
