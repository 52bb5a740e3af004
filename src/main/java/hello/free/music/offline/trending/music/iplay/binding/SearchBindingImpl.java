/*
 * Locates the search screen's views and passes them to SearchBinding. mapBindings fills a
 * seven-slot array: slot 0 is the constraint layout root, kept in a private field, and slots 1 to
 * 6 come from the id table. The private constructor casts each slot for its field, clears the root
 * tag, stores this binding on the root and schedules a rebind. With nothing bound, executeBindings
 * only clears the pending flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class SearchBindingImpl extends SearchBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // search_top_bg takes slot 1 and search_edit_bg takes slot 2. Swapping these entries would
        // swap topBackground and editBackground, and no cast would fail because both are plain
        // Views.
        sViewsWithIds.put(R.id.search_top_bg, 1);
        sViewsWithIds.put(R.id.search_edit_bg, 2);
        sViewsWithIds.put(R.id.search_back_img, 3);
        sViewsWithIds.put(R.id.search_clear_img, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.search_result_content, 6);
    }

    private long mDirtyFlags = -1;

    private final android.support.constraint.ConstraintLayout rootLayout;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows SearchBinding's parameters: bindings[3], the back image, comes first,
        // and bindings[1], the top background, comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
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
