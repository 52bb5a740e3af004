/*
 * Concrete binding for the second expand list layout. mapBindings collects six slots from the
 * root, and the constructor hands them to the base class, with slot 0 becoming rootLayout. It then
 * clears that root's tag, stores itself on the root and requests a rebind. Since no variables or
 * fields are observed, the rebind only resets the dirty flags.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class SecondExpandListBindingImpl extends SecondExpandListBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots as follows: iv_cover 1, iv_preview 2, playlist_play_pause 3, tv_title 4 and
     * tv_count 5. Five ids plus the root give the size 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.playlist_play_pause, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
    }
    private long mDirtyFlags = -1L;

    public SecondExpandListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SecondExpandListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ at the end: slot 5 (tv_count) is passed before slot
        // 4 (tv_title), so each lands in countText and titleText respectively.
        super(bindingComponent, root, 0
            , (hello.free.music.offline.trending.music.iplay.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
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
