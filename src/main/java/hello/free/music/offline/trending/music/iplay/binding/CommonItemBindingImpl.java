/*
 * Concrete binding for the common item layout. The constructor has mapBindings gather four slots,
 * passes slots 1 to 3 to the base class and keeps the ConstraintLayout root in a private field. It
 * then clears the root's tag, stores itself there and marks all flags dirty. Because no variable
 * or field is observed, a rebind only consumes the flags.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class CommonItemBindingImpl extends CommonItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_cover, playlist_play_pause and tv_title occupy slots 1, 2 and 3. The root is slot 0,
     * giving the size 4 used by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.playlist_play_pause, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    private long mDirtyFlags = -1L;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public CommonItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (hello.free.music.offline.trending.music.iplay.widget.RoundImageView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so the
        // check sees the latest value those methods wrote.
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
