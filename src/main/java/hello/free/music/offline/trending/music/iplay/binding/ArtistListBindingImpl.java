/*
 * Binds the artist list layout. The constructor asks mapBindings for three slots, puts the image
 * and title into the base fields and keeps the LinearLayout root in a private field. It then tags
 * the root with this binding and requests a first rebind. With no variables or observed fields,
 * the remaining overrides only track a dirty flag that executeBindings clears.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class ArtistListBindingImpl extends ArtistListBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views with ids: iv_cover goes to slot 1 and tv_title to slot 2, matching
     * the casts in the private constructor. Slot 0 is the root, so two ids plus the root give the
     * size 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootView;

    public ArtistListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArtistListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag from the root before setRootTag records this binding on it.
        this.rootView.setTag(null);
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
