/*
 * Creates the system playlist row binding by collecting four views by id in one tree walk and
 * handing them to the parent. With no binding variables and no observed fields, the class holds
 * only a dirty bit. invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings resets it.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class SystemPlayListItemBindingImpl extends SystemPlayListItemBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_flag, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_count, 3);
        // iv_play is slot 4 yet goes up second, as playButton, so the constructor reads slots 1,
        // 4, 3, then 2.
        viewsWithIds.put(R.id.iv_play, 4);
    }

    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public SystemPlayListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the root slot plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SystemPlayListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageButton) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );

        this.rootView = (LinearLayout) bindings[0];
        // Clearing the tag before setRootTag lets the root hold this binding as its tag.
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
        // No observable fields are tracked, so no field change ever triggers a rebind.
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
