/*
 * Concrete binding for the artist item layout. The constructor lets ViewDataBinding.mapBindings
 * collect the views into an array and casts each slot into the base-class fields. It then
 * registers itself on the root and marks everything dirty. The layout has no variables or observed
 * fields, so setVariable and onFieldChange reject every call, and executeBindings only clears the
 * dirty flags that invalidateAll sets.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class ArtistItemBindingImpl extends ArtistItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. For example, R.id.tv_title lands
     * in slot 4 and becomes titleText, while slot 0 is the root, which is cast to rootLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_flag, 2);
        sViewsWithIds.put(R.id.playlist_play_pause, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    /**
     * Bit set of pending changes, guarded by synchronizing on this. Starting at -1 makes
     * hasPendingBindings report true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ArtistItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArtistItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (hello.free.music.offline.trending.music.iplay.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag that mapBindings read from the root; setRootTag then stores this
        // binding on the root so it can be found from the view.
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
