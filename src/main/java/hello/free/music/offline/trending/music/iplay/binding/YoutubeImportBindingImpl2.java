/*
 * Builds a YoutubeImportBinding2 from an inflated tree with a LinearLayout root. mapBindings fills
 * a three-slot array by the id table, with the root in slot 0. The private constructor passes the
 * close icon and text to the base class, clears the root's tag and registers the binding on the
 * root. No variables or observed fields exist, so the rebind cycle only sets and clears a dirty
 * flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class YoutubeImportBindingImpl2 extends YoutubeImportBinding2  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text takes slot 1 and the close icon slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.youtube_import_txt, 1);
        sViewsWithIds.put(R.id.youtube_import_close, 2);
    }

    public YoutubeImportBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private YoutubeImportBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (youtube_import_close) becomes closeButton and slot 1 (youtube_import_txt)
        // becomes titleText, following the base constructor's order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind only after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding fully dirty and replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // No observed fields exist (count 0), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock ends the pending state; there are no expressions,
            // so the views stay as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
