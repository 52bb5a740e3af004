/*
 * Binds a nine-slot view tree with a LinearLayout root to the fields of
 * LockerPageControllerBinding, the type LockerViewBindingImpl nests as its pageController.
 * mapBindings puts the root in slot 0 and the eight id-mapped views in slots 1 to 8; the private
 * constructor casts them in the superclass's parameter order. No variables are accepted, so the
 * dirty flag that invalidateAll sets is cleared only by executeBindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayerBarBindingImpl extends LockerPageControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_artist, 2);
        sViewsWithIds.put(R.id.iv_favorite, 3);
        sViewsWithIds.put(R.id.iv_prev, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
    }


    public PlayerBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayerBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, from R.id.play_btn, is cast to FrameLayout and slot 7, from R.id.iv_play, to
        // ImageView; swapping those table entries would break these casts.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // When this binding is contained in a parent, requestRebind forwards to the parent instead
        // of scheduling its own pass.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
