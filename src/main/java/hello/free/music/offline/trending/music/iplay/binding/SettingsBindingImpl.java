/*
 * Binds a settings screen: a LinearLayout root holding a Toolbar, several LinearLayout rows, three
 * SwitchCompat toggles, a plain View and three TextViews. The public constructor asks for fifteen
 * slots, slot 0 for the root and slots 1 to 14 for the ids listed in the static block. The private
 * constructor then casts each slot, in that order, into the parent's fields. There are no
 * variables or observed fields, so the dirty flag is the only state and a rebind only clears it.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * Binding for fragment_settings.
 */
public class SettingsBindingImpl extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view reached here comes from an id in the map below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.setting_scan, 2);
        sViewsWithIds.put(R.id.setting_background_play, 3);
        sViewsWithIds.put(R.id.setting_like_quality, 4);
        sViewsWithIds.put(R.id.setting_clear_cache, 5);
        sViewsWithIds.put(R.id.setting_language, 6);
        sViewsWithIds.put(R.id.sc_lockscreen, 7);
        sViewsWithIds.put(R.id.sc_wifi_play, 8);
        sViewsWithIds.put(R.id.sc_wifi_dl_only, 9);
        sViewsWithIds.put(R.id.wifi_download_row, 10);
        sViewsWithIds.put(R.id.wifi_download_divider, 11);
        sViewsWithIds.put(R.id.play_section_title, 12);
        sViewsWithIds.put(R.id.tv_resolution, 13);
        sViewsWithIds.put(R.id.tv_cache_size, 14);
    }
    private final LinearLayout mboundView0;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 15 must stay one more than the highest slot in sViewsWithIds, since slot 14 is
        // the last one read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (SwitchCompat) bindings[7]
            , (SwitchCompat) bindings[8]
            , (SwitchCompat) bindings[9]
            , (LinearLayout) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag attaches this binding to the root view
        // so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set here, and executeBindings resets it to zero.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
