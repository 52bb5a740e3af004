/*
 * Builds the playlist row binding. One scan of the inflated row fills a seven-slot array by view
 * id, and the constructor reorders those slots into the parent's field order. Nothing is bound
 * from data, so the class keeps a single dirty bit, which invalidateAll raises, executeBindings
 * lowers and hasPendingBindings reads, each under the instance lock.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public class PlayListItemBindingImpl extends PlayListItemBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_cover, 1);
        viewsWithIds.put(R.id.iv_favorite, 2);
        viewsWithIds.put(R.id.tv_name, 3);
        viewsWithIds.put(R.id.tv_count, 4);
        viewsWithIds.put(R.id.iv_play, 5);
        // Slot numbers follow the layout order. For example, iv_play_list_menu sits in slot 6 and
        // becomes menuButton, the fourth constructor argument.
        viewsWithIds.put(R.id.iv_play_list_menu, 6);
    }

    private long dirtyFlags = -1L;


    private final LinearLayout rootView;

    public PlayListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the root slot plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PlayListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[1]
                , (ImageView) bindings[2]
                , (AppCompatImageButton) bindings[5]
                , (AppCompatImageButton) bindings[6]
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
        // No binding variables exist, so every id is reported as not handled.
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
