/*
 * Binds a layout with a root frame layout, a progress panel and a customized panel with its
 * toolbar, labels, button and tag flow layout. The public constructor gathers eleven slots by view
 * id. The private one hands ten of them to the base class by position and keeps the root. With no
 * variables, observables or includes, the refresh methods only set, test and clear one dirty-flag
 * word under the instance lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import hello.free.music.offline.trending.music.iplay.R;

public class MusicTasteFragmentBinding extends MusicTasteBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers are read back in the private constructor. For example, custom_progress in
        // slot 2 becomes progressBar and custom_progress_text in slot 3 becomes countView.
        viewsWithIds.put(R.id.progress_layout, 1);
        viewsWithIds.put(R.id.custom_progress, 2);
        viewsWithIds.put(R.id.custom_progress_text, 3);
        viewsWithIds.put(R.id.customized_layout, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.music_taste_title, 6);
        viewsWithIds.put(R.id.music_taste_desc, 7);
        viewsWithIds.put(R.id.customized_btn_wrapper, 8);
        viewsWithIds.put(R.id.customized_btn, 9);
        viewsWithIds.put(R.id.customized_flowlayout, 10);
    }

    public MusicTasteFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 11 slots: the root in slot 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    /**
     * Slots 6 and 7 hold the title and description labels and are passed as title and
     * descriptionView. Slot 3 is also a TextView, so the compiler does not check their order.
     */
    private MusicTasteFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument position feeds a specific base field: slot 4 goes in as layoutCustomized
        // and slot 1 as layoutProgress.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (TextView) bindings[3], (Button) bindings[9], (FrameLayout) bindings[8], (TagFlowLayout) bindings[10], (ConstraintLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (ConstraintLayout) bindings[1], (Toolbar) bindings[5]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once the views are found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Zero local fields make value 1 the full-refresh bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            // Only clears the flags; there is nothing to evaluate.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
