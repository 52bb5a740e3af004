/*
 * Exposes the equalizer screen's views as public final fields: an on/off switch, a volume seek bar
 * and its text, five vertical seek bars with labels, a line chart with three label texts, two
 * circular seek bars with their frames, two radio groups with six radio buttons, a tab layout, a
 * toolbar and a view named disableMock. EqualizerBinding locates each view in the inflated tree
 * and hands it to the constructor in one fixed order. Nothing here observes data, so the fields
 * keep the references set at construction.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.CircleSeekBar;
import hello.free.music.offline.trending.music.iplay.widget.CompatFrameLayout;
import hello.free.music.offline.trending.music.iplay.widget.VerticalSeekBar;

/**
 * EqualizerBinding extends this type and fills every field from the array that mapBindings
 * produces.
 */
public abstract class AbstractEqualizerBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView chartMaxTv;
    /**
     * With chartMaxTv, these are the chart's three label texts; EqualizerBinding takes chartMaxTv
     * from slot 6, chartZoreTv from slot 7 and chartMinTv from slot 8.
     */
    public final android.widget.TextView chartMinTv;
    public final android.widget.TextView chartZoreTv;
    /**
     * Filled from slot 37, the highest slot in EqualizerBinding's id map.
     */
    public final android.view.View disableMock;
    public final android.widget.LinearLayout equalizerContainer;
    public final android.support.v7.widget.SwitchCompat equalizerSwitch;
    public final android.widget.FrameLayout equalizerTitle;
    public final android.support.design.widget.TabLayout equalizerTypeTablayout;
    public final android.widget.SeekBar equalizerVolumeSeekbar;
    public final android.widget.TextView equalizerVolumeTxt;
    public final android.support.constraint.Guideline guideline3;
    /**
     * This chart view type comes from the com.db.chart library, so the layout must declare that
     * same class or the cast in EqualizerBinding throws during construction.
     */
    public final com.db.chart.view.LineChartView lineChart;
    public final android.widget.RadioGroup radiogroupOne;
    public final android.widget.RadioGroup radiogroupTwo;
    public final android.support.v7.widget.AppCompatRadioButton rbLargeCenterHall;
    public final android.support.v7.widget.AppCompatRadioButton rbLargeRoom;
    public final android.support.v7.widget.AppCompatRadioButton rbMediumCenterHall;
    public final android.support.v7.widget.AppCompatRadioButton rbMediumRoom;
    public final android.support.v7.widget.AppCompatRadioButton rbShutDown;
    public final android.support.v7.widget.AppCompatRadioButton rbSmallRoom;
    public final CircleSeekBar reverbpresetBar;
    /**
     * The five VerticalSeekBar fields pair by number with textView1 to textView5: EqualizerBinding
     * maps seekBar1 to slot 10 and textView1 to slot 11, and so on up to seekBar5 at 18 and
     * textView5 at 19.
     */
    public final VerticalSeekBar seekBar1;
    public final VerticalSeekBar seekBar2;
    public final VerticalSeekBar seekBar3;
    public final VerticalSeekBar seekBar4;
    public final VerticalSeekBar seekBar5;
    /**
     * stressBar comes from slot 23 and sits after stressBarLayout at slot 22; reverbpresetBar is
     * slot 25, after virtualizaBarLayout at slot 24.
     */
    public final CircleSeekBar stressBar;
    public final CompatFrameLayout stressBarLayout;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView7;
    public final android.support.v7.widget.Toolbar toolbar;
    public final CompatFrameLayout virtualizaBarLayout;

    /**
     * Parameters after localFieldCount follow alphabetical field order, not the order of the views
     * in the layout. Many share a type, so a caller that swaps two TextView or radio button
     * arguments still compiles but binds the wrong view; EqualizerBinding's cast list must follow
     * this exact sequence.
     */
    protected AbstractEqualizerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView chartMaxTv
        , android.widget.TextView chartMinTv
        , android.widget.TextView chartZoreTv
        , android.view.View disableMock
        , android.widget.LinearLayout equalizerContainer
        , android.support.v7.widget.SwitchCompat equalizerSwitch
        , android.widget.FrameLayout equalizerTitle
        , android.support.design.widget.TabLayout equalizerTypeTablayout
        , android.widget.SeekBar equalizerVolumeSeekbar
        , android.widget.TextView equalizerVolumeTxt
        , android.support.constraint.Guideline guideline3
        , com.db.chart.view.LineChartView lineChart
        , android.widget.RadioGroup radiogroupOne
        , android.widget.RadioGroup radiogroupTwo
        , android.support.v7.widget.AppCompatRadioButton rbLargeCenterHall
        , android.support.v7.widget.AppCompatRadioButton rbLargeRoom
        , android.support.v7.widget.AppCompatRadioButton rbMediumCenterHall
        , android.support.v7.widget.AppCompatRadioButton rbMediumRoom
        , android.support.v7.widget.AppCompatRadioButton rbShutDown
        , android.support.v7.widget.AppCompatRadioButton rbSmallRoom
        , CircleSeekBar reverbpresetBar
        , VerticalSeekBar seekBar1
        , VerticalSeekBar seekBar2
        , VerticalSeekBar seekBar3
        , VerticalSeekBar seekBar4
        , VerticalSeekBar seekBar5
        , CircleSeekBar stressBar
        , CompatFrameLayout stressBarLayout
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.support.v7.widget.Toolbar toolbar
        , CompatFrameLayout virtualizaBarLayout
        ) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observed local
        // fields from it; EqualizerBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        // Each assignment only stores the reference; no view is configured here.
        this.chartMaxTv = chartMaxTv;
        this.chartMinTv = chartMinTv;
        this.chartZoreTv = chartZoreTv;
        this.disableMock = disableMock;
        this.equalizerContainer = equalizerContainer;
        this.equalizerSwitch = equalizerSwitch;
        this.equalizerTitle = equalizerTitle;
        this.equalizerTypeTablayout = equalizerTypeTablayout;
        this.equalizerVolumeSeekbar = equalizerVolumeSeekbar;
        this.equalizerVolumeTxt = equalizerVolumeTxt;
        this.guideline3 = guideline3;
        this.lineChart = lineChart;
        this.radiogroupOne = radiogroupOne;
        this.radiogroupTwo = radiogroupTwo;
        this.rbLargeCenterHall = rbLargeCenterHall;
        this.rbLargeRoom = rbLargeRoom;
        this.rbMediumCenterHall = rbMediumCenterHall;
        this.rbMediumRoom = rbMediumRoom;
        this.rbShutDown = rbShutDown;
        this.rbSmallRoom = rbSmallRoom;
        this.reverbpresetBar = reverbpresetBar;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.stressBar = stressBar;
        this.stressBarLayout = stressBarLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.virtualizaBarLayout = virtualizaBarLayout;
    }
}
