/*
 * Binds a layout rooted in a constraint layout with a toolbar, a progress bar, an animated view,
 * an icon and three labels. The public constructor gathers eight slots by view id, and the private
 * one hands seven of them to the base class and keeps the root. Refreshing only sets, tests and
 * clears one dirty-flag word.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.BGAProgressBar;

public class ScanProgressBinding extends ScanProgressBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The ids do not follow the field names. tv_cancel in slot 7 becomes titleView,
        // tv_progress in slot 6 becomes subtitleView, and tv_scan_progress in slot 4 becomes
        // countView.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.progress_anim, 2);
        viewsWithIds.put(R.id.progress, 3);
        viewsWithIds.put(R.id.tv_scan_progress, 4);
        viewsWithIds.put(R.id.iv_complete, 5);
        viewsWithIds.put(R.id.tv_progress, 6);
        viewsWithIds.put(R.id.tv_cancel, 7);
    }

    public ScanProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 8 slots: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ScanProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider field receives slot 2, the progress_anim view, typed only as View. iconView
        // receives iv_complete from slot 5.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (BGAProgressBar) bindings[3], (View) bindings[2], (Toolbar) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Only resets the flags; there is nothing to evaluate.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
