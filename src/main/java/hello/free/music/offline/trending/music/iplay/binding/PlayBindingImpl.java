/*
 * Builds the player screen's binding from an inflated tree whose root is a ConstraintLayout. The
 * static table gives each of the 28 ids a slot. The public constructor has mapBindings gather the
 * views into a 29-slot array with the root at slot 0. The private constructor casts every slot to
 * its widget type and passes them to the base class in that class's parameter order. It then
 * clears the root's tag, registers the binding on the root and marks it dirty. Nothing is bound by
 * expression, so the rebind cycle only tracks and clears one dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public class PlayBindingImpl extends PlayBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 28 in this table, and slot 0 is left for the root view.
        sViewsWithIds.put(R.id.toolbar_view, 1);
        sViewsWithIds.put(R.id.play_down, 2);
        sViewsWithIds.put(R.id.play_more, 3);
        sViewsWithIds.put(R.id.play_playlist, 4);
        sViewsWithIds.put(R.id.play_soundcloud_from, 5);
        sViewsWithIds.put(R.id.play_youtube_layout, 6);
        sViewsWithIds.put(R.id.play_developer_txt, 7);
        sViewsWithIds.put(R.id.play_youtube_icon, 8);
        sViewsWithIds.put(R.id.play_youtube_arrow, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.play_player_virtual, 11);
        sViewsWithIds.put(R.id.play_info_layout, 12);
        sViewsWithIds.put(R.id.play_locker, 13);
        sViewsWithIds.put(R.id.play_title, 14);
        sViewsWithIds.put(R.id.play_artist, 15);
        sViewsWithIds.put(R.id.play_favorite, 16);
        sViewsWithIds.put(R.id.play_seekbar_layout, 17);
        sViewsWithIds.put(R.id.tv_current_time, 18);
        sViewsWithIds.put(R.id.sb_progress, 19);
        sViewsWithIds.put(R.id.tv_total_time, 20);
        sViewsWithIds.put(R.id.play_controller, 21);
        sViewsWithIds.put(R.id.iv_mode, 22);
        sViewsWithIds.put(R.id.iv_prev, 23);
        sViewsWithIds.put(R.id.play_btn, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.iv_play, 26);
        sViewsWithIds.put(R.id.iv_next, 27);
        sViewsWithIds.put(R.id.iv_like, 28);
    }

    public PlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 is the root plus the 28 mapped ids; an id absent from the inflated tree leaves its
        // slot empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers. For example, slot 10
        // (guideline1) is cast to Guideline and passed first, slot 28 (iv_like) comes second, and
        // slot 1 (toolbar_view) comes near the end. Slots 11 (play_player_virtual) and 1 are
        // passed as plain View, so any widget type works there. Every other slot is cast to a
        // concrete class, so a layout change that alters a view's type must change its cast here
        // too.
        super(bindingComponent, root, 0
                , (Guideline) bindings[10]
                , (ImageView) bindings[28]
                , (ImageView) bindings[22]
                , (ImageView) bindings[27]
                , (ImageView) bindings[26]
                , (ImageView) bindings[23]
                , (TextView) bindings[15]
                , (FrameLayout) bindings[24]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[3]
                , (View) bindings[11]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[25]
                , (SeekBar) bindings[19]
                , (View) bindings[1]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
        );
        // initialize components
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root ConstraintLayout is kept only so its tag can be cleared; no base field refers
        // to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind request follows the point where every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a full rebind; it also replaces the all-ones value the field starts
            // with.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings next runs, because the constructor
            // always ends in invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock marks the pending rebind done; with no
            // expressions there is nothing to write to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
