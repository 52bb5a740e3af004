/*
 * Binds the menu layout whose root is a scroll view. The public constructor collects the layout's
 * fourteen views into slots, and the private one hands them to the base class by slot number. The
 * refresh methods only manage a dirty-flag word, because the layout has no variables, observables
 * or includes.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.MeItem;

public class MeFragmentBinding extends MeBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ScrollView scrollRoot;
    /**
     * Begins with every bit set so the new binding is pending; invalidateAll in the constructor
     * narrows it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // There are no includes, so mapBindings only follows the id table below.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the private constructor. For example,
        // me_about in slot 13 becomes aboutItem, and me_logo in slot 1 becomes logoView.
        viewsWithIds.put(R.id.me_logo, 1);
        viewsWithIds.put(R.id.me_app_name, 2);
        viewsWithIds.put(R.id.me_items_top, 3);
        viewsWithIds.put(R.id.me_music_taste, 4);
        viewsWithIds.put(R.id.me_equalizer, 5);
        viewsWithIds.put(R.id.me_theme, 6);
        viewsWithIds.put(R.id.me_items_center, 7);
        viewsWithIds.put(R.id.me_youtube_import, 8);
        viewsWithIds.put(R.id.me_facebook, 9);
        viewsWithIds.put(R.id.me_settings, 10);
        viewsWithIds.put(R.id.me_share, 11);
        viewsWithIds.put(R.id.me_feedback, 12);
        viewsWithIds.put(R.id.me_about, 13);
    }

    public MeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 14 slots: the root in slot 0 plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private MeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MeItem) bindings[13], (TextView) bindings[2], (MeItem) bindings[5], (MeItem) bindings[9], (MeItem) bindings[12], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (ImageView) bindings[1], (MeItem) bindings[4], (MeItem) bindings[10], (MeItem) bindings[11], (MeItem) bindings[6], (MeItem) bindings[8]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's tag once the views have been located.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With zero local fields, bit 0 (value 1) is the full-refresh flag.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is checked, since there are no included bindings to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        // Only resets the flags; there are no expressions to evaluate.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
