/*
 * Binds a layout with a cover image, title and content texts, a menu button and a guideline to the
 * PlayerControlBinding base. mapBindings fills six slots from the root, and the constructor casts
 * them into the base constructor's arguments. It then clears the root's binding tag, registers
 * itself through setRootTag and marks itself dirty. setVariable and onFieldChange reject every
 * call, so executeBindings has nothing to apply beyond resetting the flags.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class SongItemBindingImpl extends PlayerControlBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots by id: iv_cover 1, tv_title 2, tv_content 3, iv_menu 4 and guideline 5. The
     * ConstraintLayout root takes slot 0, giving the size 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_menu, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }
    private long mDirtyFlags = -1L;

    public SongItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SongItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives slot 5, the guideline, first, and tv_content from slot 3
        // ahead of tv_title from slot 2. Reordering the two TextView casts would still compile but
        // would swap those views.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
