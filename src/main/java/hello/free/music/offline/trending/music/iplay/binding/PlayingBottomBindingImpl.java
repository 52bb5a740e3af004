/*
 * Builds the playing-bar binding by finding the title and two image views by id in a single pass.
 * It passes them to the parent in animation, remove, title order. It binds no data, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit
 * under the instance lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayingBottomBindingImpl extends PlayingBottomBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.iv_anim, 2);
        // tv_title comes first, in slot 1, yet the parent takes it last, so the constructor reads
        // slots 2, 3, then 1.
        viewsWithIds.put(R.id.iv_remove, 3);
    }

    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public PlayingBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private PlayingBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
        );

        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared and then set by setRootTag, so the root can later be traced
        // back to this binding.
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
