/*
 * Locates the four views of the playlist controller header in one tree walk and hands them to the
 * parent constructor. The binding declares no variables and observes no fields, so its only state
 * is a dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayListControllerBindingImpl extends PlayListControllerBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_arrow, 1);
        viewsWithIds.put(R.id.tv_playlist, 2);
        viewsWithIds.put(R.id.playlist_sort_btn, 3);
        // The numbers are array slots, not argument order: iv_arrow lands in slot 1 and
        // add_playlist_btn in slot 4, so the constructor below reads bindings[4] first for
        // addPlaylistButton.
        viewsWithIds.put(R.id.add_playlist_btn, 4);
    }

    private long dirtyFlags = -1L;


    private final RelativeLayout rootView;

    public PlayListControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 covers the root at slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private PlayListControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageButton) bindings[3]
                , (TextView) bindings[2]
        );

        this.rootView = (RelativeLayout) bindings[0];
        // The root's tag is cleared first so that setRootTag can store this binding there.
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
