/*
 * Creates the playlist manager row binding by mapping six ids to array slots in one walk of the
 * inflated row. It then passes those views to the parent in the parent's own argument order. The
 * class binds no data, so its single dirty bit only tracks whether a rebind is pending;
 * executeBindings clears it and changes no view.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class PlayListManagerBindingImpl extends PlayListManagerBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cb_select, 1);
        viewsWithIds.put(R.id.iv_cover, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_like, 4);
        viewsWithIds.put(R.id.tv_artist, 5);
        // sort_btn takes slot 6 and is handed over as sortButton, the third constructor argument,
        // so slot order and field order differ.
        viewsWithIds.put(R.id.sort_btn, 6);
    }

    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public PlayListManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 gives slot 0 for the root and one slot per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PlayListManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view under an id has a class that does not match its cast, such as a non-CheckBox
        // under cb_select, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (RoundImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );

        this.rootView = (LinearLayout) bindings[0];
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
        // Returns false for every id, since this binding has no variables to set.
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
