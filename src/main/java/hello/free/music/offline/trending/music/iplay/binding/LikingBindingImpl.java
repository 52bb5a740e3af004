/*
 * Finds the views of the liking layout and passes them to LikingBinding. mapBindings fills a
 * nine-slot array: slot 0 is the linear layout root, kept in a private field, and slots 1 to 8
 * come from the id table. The private constructor casts each slot to the type its field expects.
 * No variables or observed fields exist, so the dirty flag only marks a pending rebind, and
 * executeBindings clears it without changing any view.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class LikingBindingImpl extends LikingBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.task_pb, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        // The highest slot is 8, which is why mapBindings is asked for nine entries.
        sViewsWithIds.put(R.id.iv_menu, 8);
    }

    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout rootLayout;

    public LikingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LikingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, bindings[8],
        // the menu button, comes second, and bindings[4], the status text, comes last.
        super(bindingComponent, root, 0
            , (hello.free.music.offline.trending.music.iplay.widget.RoundImageView) bindings[1]
            , (android.support.v7.widget.AppCompatImageButton) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
