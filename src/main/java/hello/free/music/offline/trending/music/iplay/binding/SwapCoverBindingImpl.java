/*
 * Builds a binding over a ConstraintLayout root that holds two round images, two text views and a
 * guideline. These are located by id in one tree walk and passed to TitleBinding's constructor. No
 * variables or observed fields are used, so the only state is a dirty bit that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class SwapCoverBindingImpl extends TitleBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_one, 1);
        viewsWithIds.put(R.id.tv_one, 2);
        viewsWithIds.put(R.id.iv_two, 3);
        viewsWithIds.put(R.id.tv_two, 4);
        // guideline takes slot 5 but is the first argument passed up, followed by the images in
        // slots 1 and 3 and then the texts in slots 2 and 4.
        viewsWithIds.put(R.id.guideline, 5);
    }

    private long dirtyFlags = -1L;


    private final ConstraintLayout rootView;

    public SwapCoverBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root plus five mapped views, guideline included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SwapCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Images are passed as iv_one then iv_two, and texts as tv_one then tv_two. A view of
        // another class under any of these ids throws ClassCastException.
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (RoundImageView) bindings[1]
                , (RoundImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );

        this.rootView = (ConstraintLayout) bindings[0];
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
