/*
 * Concrete MusicItemBinding for a layout with a LinearLayout root. mapBindings fills an eight-slot
 * array with the root and the seven views named in the id table, and the private constructor casts
 * them into the superclass fields. The root gets a private handle, has its layout tag cleared, is
 * then tagged with this binding, and a first rebind is scheduled. No variables or observable
 * fields exist, so rebinding only resets the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class MusicItemBindingImpl extends MusicItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_download_complete, 4);
        sViewsWithIds.put(R.id.tv_file_size, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
        sViewsWithIds.put(R.id.iv_menu, 7);
    }


    public MusicItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MusicItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MusicItemBinding's parameter order: slot 7, from R.id.iv_menu, becomes
        // the menu ImageButton third, and slot 3, from R.id.tv_name, becomes name last.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (ImageButton) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        // Removes the tag the layout carried for mapBindings, which is no longer needed once the
        // views are in the array.
        this.root.setTag(null);
        setRootTag(root);
        // Comes last so the first executeBindings is scheduled only after every field and tag is
        // in place.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
