/*
 * Builds the equalizer screen's binding from an inflated view tree. The public constructor has
 * mapBindings place the root and 37 id views into a 38-slot array, and the private constructor
 * casts each slot to its view type and passes them to AbstractEqualizerBinding in that class's
 * argument order. The layout binds no data, so the remaining methods only manage the dirty flag:
 * construction sets it and queues a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.CircleSeekBar;
import hello.free.music.offline.trending.music.iplay.widget.CompatFrameLayout;
import hello.free.music.offline.trending.music.iplay.widget.VerticalSeekBar;

public class EqualizerBinding extends AbstractEqualizerBinding {

    /**
     * This layout has no include tags, so no slot holds an included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the views in the layout, not field order; mapBindings
     * stores the view with each id at its number, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.equalizer_title, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.equalizer_switch, 3);
        sViewsWithIds.put(R.id.equalizer_volume_txt, 4);
        sViewsWithIds.put(R.id.equalizer_volume_seekbar, 5);
        sViewsWithIds.put(R.id.chart_max_tv, 6);
        sViewsWithIds.put(R.id.chart_zore_tv, 7);
        sViewsWithIds.put(R.id.chart_min_tv, 8);
        sViewsWithIds.put(R.id.equalizerContainer, 9);
        sViewsWithIds.put(R.id.seekBar1, 10);
        sViewsWithIds.put(R.id.textView1, 11);
        sViewsWithIds.put(R.id.seekBar2, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.seekBar3, 14);
        sViewsWithIds.put(R.id.textView3, 15);
        sViewsWithIds.put(R.id.seekBar4, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.seekBar5, 18);
        sViewsWithIds.put(R.id.textView5, 19);
        sViewsWithIds.put(R.id.lineChart, 20);
        sViewsWithIds.put(R.id.equalizer_type_tablayout, 21);
        sViewsWithIds.put(R.id.stress_bar_layout, 22);
        sViewsWithIds.put(R.id.stress_bar, 23);
        sViewsWithIds.put(R.id.virtualiza_bar_layout, 24);
        sViewsWithIds.put(R.id.reverbpreset_bar, 25);
        sViewsWithIds.put(R.id.guideline3, 26);
        sViewsWithIds.put(R.id.textView6, 27);
        sViewsWithIds.put(R.id.textView7, 28);
        sViewsWithIds.put(R.id.radiogroup_one, 29);
        sViewsWithIds.put(R.id.rb_shut_down, 30);
        sViewsWithIds.put(R.id.rb_medium_room, 31);
        sViewsWithIds.put(R.id.rb_medium_center_hall, 32);
        sViewsWithIds.put(R.id.radiogroup_two, 33);
        sViewsWithIds.put(R.id.rb_small_room, 34);
        sViewsWithIds.put(R.id.rb_large_room, 35);
        sViewsWithIds.put(R.id.rb_large_center_hall, 36);
        // The highest slot is 37, which sets the array size of 38 used below.
        sViewsWithIds.put(R.id.disable_mock, 37);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public EqualizerBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 38 must stay one more than the largest slot in sViewsWithIds; a new id with
        // a higher slot needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private EqualizerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches AbstractEqualizerBinding's alphabetical parameters, so slots are
        // taken out of order: chartMaxTv from 6, chartMinTv from 8, chartZoreTv from 7, and the
        // six radio buttons from 36, 35, 32, 31, 30 and 34. The 0 tells the base that no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[21]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.support.constraint.Guideline) bindings[26]
            , (com.db.chart.view.LineChartView) bindings[20]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RadioGroup) bindings[33]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[36]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[35]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[32]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[31]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[30]
            , (android.support.v7.widget.AppCompatRadioButton) bindings[34]
            , (CircleSeekBar) bindings[25]
            , (VerticalSeekBar) bindings[10]
            , (VerticalSeekBar) bindings[12]
            , (VerticalSeekBar) bindings[14]
            , (VerticalSeekBar) bindings[16]
            , (VerticalSeekBar) bindings[18]
            , (CircleSeekBar) bindings[23]
            , (CompatFrameLayout) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (CompatFrameLayout) bindings[24]
            );
        // The root is a ConstraintLayout here, and this cast throws if the root type in the layout
        // changes.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every flag bit; it replaces that value
        // with a single bit and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the value is nonzero matters; hasPendingBindings and
                // executeBindings are its only readers.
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
        // The layout defines no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses; no view is
        // updated afterwards, so the pass only marks the binding as up to date.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
