/*
 * Finds the views of the daily item layout and hands them to DailyItemBinding. mapBindings fills a
 * seven-slot array: slot 0 is the root constraint layout, kept in a private field, and slots 1 to
 * 6 come from the id table. The private constructor casts each slot to its field's type. With no
 * variables bound, the dirty flag only tracks whether a rebind is pending, and executeBindings
 * clears it without touching any view.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class DailyItemBindingImpl extends DailyItemBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the bindings array. iv_cover takes slot 1, so bindings[1] becomes
        // coverImage; ib_like takes slot 4 and becomes likeButton.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_artist, 3);
        sViewsWithIds.put(R.id.ib_like, 4);
        sViewsWithIds.put(R.id.iv_favorite, 5);
        sViewsWithIds.put(R.id.ib_menu, 6);
    }

    private long mDirtyFlags = -1;

    private final android.support.constraint.ConstraintLayout rootLayout;

    public DailyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size is 7: the root plus the six id entries, so every slot from 0 to 6 is
        // valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DailyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (hello.free.music.offline.trending.music.iplay.widget.RoundImageView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
        // No variable id is accepted, so every call returns false and nothing is stored.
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
