/*
 * Drives the equalizer screen, connecting its controls to static wrappers for the equalizer, bass
 * boost, virtualizer and reverb effects and to the music volume. initViews wires the master
 * switch, volume bar, band chart, preset tabs and reverb radio groups, then posts setup of the two
 * circular strength bars; the chart step must come before the tabs because it creates the chart
 * and bandLevels that the tab listener and band bars update. Tab 0 means custom levels and tab n
 * means device preset n-1. onStop copies the live effect state into the shared settings and stores
 * them as JSON.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.google.gson.GsonBuilder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.AbstractEqualizerBinding;
import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;
import hello.free.music.offline.trending.music.iplay.util.AudioVolumeHelper;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.widget.CircleSeekBar;

/**
 * The equalizer settings fragment.
 */
public class EqualizerFragment extends BaseFragment<AbstractEqualizerBinding> implements SeekBar
        .OnSeekBarChangeListener {

    /**
     * Line series for the five band levels, created in setupChart and updated in place by the tab
     * listener and the band seek bar handler.
     */
    private LineSet chart;
    /**
     * Current level of each of the five bands as read back from the equalizer, indexed by band; it
     * feeds the chart, positions the seek bars and is saved in onStop.
     */
    private float[] bandLevels;
    /**
     * True while tab 0 (custom levels) is active; onStop saves preset position 0 when set and
     * otherwise derives the position from the equalizer's current preset.
     */
    private boolean customSelected = false;
    private AudioManager audioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(v -> handleBackPress());

        // Without record-audio permission a request starts at once; the switch listener asks again
        // whenever the equalizer is turned on without it.
        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            /* DO NOTHING */
        } else {
            PermissionHelper.requestRecordAudio(this);
        }

        setupEqualizerSwitch();

        setupVolume();

        // Must run before setupTabs: it creates chart and bandLevels, which the delayed tab
        // selection and the band seek bar listener both use.
        setupChart();

        setupTabs();

        setupPresetGroups();

        // Posted to the stress bar so the circular bars are configured when the UI thread next
        // handles its queue, not inside initViews itself.
        binding.stressBar.post(new Runnable() {
            @Override
            public void run() {
                setupBassCircles();
            }
        });
    }

    private void setupEqualizerSwitch() {
        // The saved state is applied before the listener is attached, so restoring it neither
        // reruns the permission check nor toggles the effects.
        binding.equalizerSwitch.setChecked(EqualizerManager.getInstance().getSettings().isEnabled());

        binding.equalizerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on without permission starts the request flow, but the effects below are
                // still enabled right away; the permission dialogs can later turn the switch back
                // off.
                if (isChecked) {
                    if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                        PermissionHelper.requestRecordAudio(EqualizerFragment.this);
                    }
                }
                // The master state goes into the shared settings and to all four effects together,
                // so they are enabled or disabled as one.
                EqualizerManager.getInstance().getSettings().setEnabled(isChecked);
                VirtualizerEffect.setEnabled(isChecked);
                BassBoostController.setEnabled(isChecked);
                EqualizerEffect.setEnabled(isChecked);
                ReverbEffect.setEnabled(isChecked);
                binding.disableMock.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

        // Needed because the initial setChecked ran before the listener existed, so the overlay
        // would otherwise not match the restored state; it shows only while the switch is off.
        binding.disableMock.setVisibility(binding.equalizerSwitch.isChecked() ? View.GONE : View
                .VISIBLE);
    }

    private void setupVolume() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The bar works in hundredths of a volume step; for a maximum volume of 15 it runs from 0
        // to 1500.
        binding.equalizerVolumeSeekbar.setMax(100 * AudioVolumeHelper.getMaxVolume
                (audioManager));

        binding.equalizerVolumeSeekbar.setProgress(100 * AudioVolumeHelper.getVolume
                (audioManager));

        binding.equalizerVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division turns progress back into a whole step, e.g. 734 becomes volume
                // 7; the listener is attached after setProgress, so the initial position does not
                // set the volume.
                AudioVolumeHelper.setVolume(audioManager, progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupPresetGroups() {
        try {
            // Reverb presets are split over two radio groups: none, medium room and medium hall in
            // group one; small room, large room and large hall in group two. These checks run
            // before the listeners exist, so they do not reapply the preset; if reading the preset
            // throws, neither group is checked.
            switch (ReverbEffect.getPreset()) {
                case PresetReverb.PRESET_NONE:
                    binding.radiogroupOne.check(R.id.rb_shut_down);
                    break;
                case PresetReverb.PRESET_SMALLROOM:
                    binding.radiogroupTwo.check(R.id.rb_small_room);
                    break;
                case PresetReverb.PRESET_MEDIUMROOM:
                    binding.radiogroupOne.check(R.id.rb_medium_room);
                    break;
                case PresetReverb.PRESET_LARGEROOM:
                    binding.radiogroupTwo.check(R.id.rb_large_room);
                    break;
                case PresetReverb.PRESET_MEDIUMHALL:
                    binding.radiogroupOne.check(R.id.rb_medium_center_hall);
                    break;
                case PresetReverb.PRESET_LARGEHALL:
                    binding.radiogroupTwo.check(R.id.rb_large_center_hall);
                    break;

            }
        } catch (RuntimeException e) {

        }

        // Applies a group-one preset only when its button is now checked, then clears group two so
        // one reverb choice appears selected across both groups.
        binding.radiogroupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean isTwoChecked = false;
                try {
                    switch (checkedId) {
                        case R.id.rb_shut_down:
                            // The flag is set before setPreset, so group two is still cleared if
                            // applying the preset throws.
                            isTwoChecked = binding.rbShutDown.isChecked();
                            if (isTwoChecked) {
                                ReverbEffect.setPreset(PresetReverb.PRESET_NONE);
                            }
                            break;
                        case R.id.rb_medium_room:
                            isTwoChecked = binding.rbMediumRoom.isChecked();
                            if (isTwoChecked) {
                                ReverbEffect.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                            }
                            break;
                        case R.id.rb_medium_center_hall:
                            isTwoChecked = binding.rbMediumCenterHall.isChecked();
                            if (isTwoChecked) {
                                ReverbEffect.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                            }
                            break;

                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // clearCheck reaches group two's listener with an id that matches none of its
                // cases, so that listener keeps its flag false and does not clear this group back.
                if (isTwoChecked) {
                    binding.radiogroupTwo.clearCheck();
                }
            }
        });

        // Mirror of the group-one listener: applies small room, large room or large hall, then
        // clears group one.
        binding.radiogroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean isOneChecked = false;
                try {
                    if (checkedId == R.id.rb_small_room) {
                        isOneChecked = binding.rbSmallRoom.isChecked();

                        if (isOneChecked) {
                            ReverbEffect.setPreset(PresetReverb.PRESET_SMALLROOM);
                        }
                    } else {
                        switch (checkedId) {
                            case R.id.rb_large_room:
                                isOneChecked = binding.rbLargeRoom.isChecked();

                                if (isOneChecked) {
                                    ReverbEffect.setPreset(PresetReverb.PRESET_LARGEROOM);
                                }
                                break;
                            case R.id.rb_large_center_hall:
                                isOneChecked = binding.rbLargeCenterHall.isChecked();

                                if (isOneChecked) {
                                    ReverbEffect.setPreset(PresetReverb.PRESET_LARGEHALL);
                                }
                                break;
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (isOneChecked) {
                    binding.radiogroupOne.clearCheck();
                }
            }
        });
    }

    private void setupBassCircles() {
        // Both circular bars span 0 to 1000, the strength range of Android's BassBoost and
        // Virtualizer effects.
        binding.stressBar.setMaxProcess(1000);
        binding.stressBar.setCurProcess(BassBoostController.getStrength());
        binding.stressBar.setOnSeekBarChangeListener(new CircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekBar, int newProcess) {
                // BassBoostController.setStrength ignores negative values and does nothing when no
                // bass boost has been set up.
                BassBoostController.setStrength((short) newProcess);
            }
        });

        binding.reverbpresetBar.setMaxProcess(1000);
        binding.reverbpresetBar.setCurProcess(VirtualizerEffect.getRoundedStrength());
        binding.reverbpresetBar.setOnSeekBarChangeListener(new CircleSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekBar, int newProcess) {
                VirtualizerEffect.setStrength((short) newProcess);
            }
        });
    }

    private void setupChart() {
        chart = new LineSet();

        // Exactly five bands are read, matching the five band seek bars handled in
        // updateBandSeekBars.
        bandLevels = new float[5];
        short band = 0;
        short levelName;
        // The update clause increments band first and then copies the new band into levelName, so
        // each pass starts with levelName equal to band before it is replaced by that band's
        // level.
        for (band = 0, levelName = 0; band < 5; band = (short) (band + 1), levelName = band) {
            levelName = EqualizerEffect.getBandLevel(levelName);
            StringBuffer stringBuffer = new StringBuffer();
            int res = EqualizerEffect.getCenterFreq(band) / 1000;
            if (res > 1000) {
                stringBuffer.append(res / 1000).append("KHZ");
            } else {
                stringBuffer.append(res).append("HZ");
            }
            // The x label is the center frequency divided by 1000 with an HZ suffix, e.g. 230000
            // gives 230HZ.
            chart.addPoint(EqualizerEffect.getCenterFreq(band) / 1000 + "HZ", levelName);
            bandLevels[band] = levelName;
        }

        chart
                .setColor(getResources().getColor(R.color.char_line))
                .setThickness(4f)
                .setSmooth(false);
        binding.lineChart.setXAxis(false);
        binding.lineChart.setYAxis(false);
        binding.lineChart.setYLabels(AxisController.LabelPosition.NONE);
        binding.lineChart.setXLabels(AxisController.LabelPosition.OUTSIDE);
        binding.lineChart.setFontSize((int) getResources().getDimension(R.dimen.char_font_size));
        binding.lineChart.setBorderSpacing(DensityUtil.dpToPx(8f));

        short lowest = EqualizerEffect.getMinBandLevel();
        short highest = EqualizerEffect.getMaxBandLevel();
        // The axis range is set only when the reported minimum is below the maximum.
        if (lowest < highest) {
            binding.lineChart.setAxisBorderValues(lowest, highest);
        }
        binding.lineChart.setLabelsColor(getResources().getColor(R.color.white_30p_color));
        // The edge labels show the limits divided by 100 with integer division, e.g. -1500 and
        // 1500 show as -15 and 15.
        binding.chartMaxTv.setText(String.valueOf(highest / 100));
        binding.chartMinTv.setText(String.valueOf(lowest / 100));

        binding.lineChart.addData(chart);
        binding.lineChart.show();

        // The bars span the full level range, e.g. 3000 for limits -1500 to 1500.
        updateBandSeekBars(highest - lowest, bandLevels);
    }

    private void setupTabs() {
        binding.equalizerTypeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int horizontalGap = DensityUtil.dpToPx(8f);
        ViewGroup customTabView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.equalizer_tab, null, false);
        RadioButton customButton = (RadioButton) customTabView.findViewById(R.id.tab_rb);
        customButton.setText(getResources().getString(R.string.equalizer_custom));
        // The custom tab is added first so it sits at position 0; its tag holds its radio button
        // so tab selection can check or uncheck it.
        binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab()
                .setCustomView(customTabView).setTag(customButton));
        // After addTab the custom view has a parent in the tab strip; when present, that parent
        // gets three gaps of left padding and no background, while preset tabs get one gap.
        ViewGroup parent = (ViewGroup) (customTabView.getParent());
        if (parent != null) {
            parent.setPadding(3 * horizontalGap, 0, horizontalGap, 0);
            parent.setBackground(null);
        }
        try {
            // One tab per device preset. If reading a name throws, the tabs added so far are kept.
            for (short presetIdx = 0; presetIdx < EqualizerEffect.getNumberOfPresets(); presetIdx++) {
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity())
                        .inflate(R.layout.equalizer_tab, null, false);
                RadioButton button = (RadioButton) viewGroup.findViewById(R.id.tab_rb);
                button.setText(EqualizerEffect.getPresetName(presetIdx));
                binding.equalizerTypeTablayout.addTab(binding.equalizerTypeTablayout.newTab()
                        .setCustomView(viewGroup).setTag(button));
                parent = (ViewGroup) (viewGroup.getParent());
                if (parent != null) {
                    parent.setPadding(horizontalGap, 0, horizontalGap, 0);
                    parent.setBackground(null);
                }
            }
        } catch (RuntimeException e) {

        }
        binding.equalizerTypeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                short preset = (short) tab.getPosition();

                // Tab 0 is the custom setting; the other tabs map to the equalizer presets.
                if (preset != 0) {
                    // Position 2, for example, applies preset 1, since position 0 is the custom
                    // tab.
                    preset = (short) (preset - 1);
                    try {
                        EqualizerEffect.usePreset(preset);
                        // Levels are reread from the effect after the preset is applied, so the
                        // bars and chart show what the preset set.
                        for (short i = 0; i < 5; i++) {
                            bandLevels[i] = EqualizerEffect.getBandLevel(i);
                        }
                        int levelRange = EqualizerEffect.getMaxBandLevel() - EqualizerEffect.getMinBandLevel();
                        // updateBandSeekBars detaches the listener while moving the bars, so this
                        // does not bounce back to the custom tab.
                        updateBandSeekBars(levelRange, bandLevels);
                        chart.updateValues(bandLevels);
                        binding.lineChart.notifyDataUpdate();
                    } catch (RuntimeException e) {
                    }

                    // Cleared even if applying the preset threw, so that tab still counts as a
                    // preset choice when saving.
                    customSelected = false;
                } else {
                    customSelected = true;
                }

                // Checking this tab's radio button here and unchecking it in onTabUnselected keeps
                // exactly the selected tab looking checked.
                RadioButton radioButton = (RadioButton) tab.getTag();
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                RadioButton radioButton = (RadioButton) tab.getTag();
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the custom flag and radio state are updated; the preset is not reapplied.
                // Restoring position 0 lands here, since TabLayout selects its first added tab on
                // its own.
                short preset = (short) tab.getPosition();
                customSelected = (preset == 0);

                RadioButton radioButton = (RadioButton) tab.getTag();
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }
        });
        // The saved position uses the same mapping as the tabs: 0 for custom, n for preset n-1.
        final short presetPos = EqualizerManager.getInstance().getSettings().getPresetPos();

        // Skipped when the saved position lies beyond the tabs that were created.
        if (presetPos < binding.equalizerTypeTablayout.getTabCount()) {

            // Selection runs 100 ms later on the UI thread, after initViews returns, and goes
            // through the tab listener, which applies the preset.
            binding.equalizerTypeTablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(presetPos);
                }
            }, 100);
        }
    }

    private void selectTab(int position) {
        // Scrolls the strip by its own width, then selects the tab; position must exist, as
        // getTabAt's result is used directly.
        binding.equalizerTypeTablayout.setScrollX(binding.equalizerTypeTablayout.getWidth());
        binding.equalizerTypeTablayout.getTabAt(position).select();
    }

    private void updateBandSeekBars(int levelRange, float[] bandLevels) {
        for (int band = 0; band < 5; band++) {
            SeekBar seekBar = null;
            switch (band) {
                case 0:
                    seekBar = binding.seekBar1;
                    break;
                case 1:
                    seekBar = binding.seekBar2;
                    break;
                case 2:
                    seekBar = binding.seekBar3;
                    break;
                case 3:
                    seekBar = binding.seekBar4;
                    break;
                case 4:
                    seekBar = binding.seekBar5;
                    break;
            }
            if (seekBar != null) {
                // The listener is removed while max and progress are set, so these programmatic
                // changes do not reach onProgressChanged, which would switch to the custom tab and
                // rewrite the levels.
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setMax(levelRange);
                // Progress is the level above the minimum, e.g. level 300 with minimum -1500 gives
                // 1800.
                seekBar.setProgress((int) (bandLevels[band] - EqualizerEffect.getMinBandLevel()));
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    protected View getRootView() {
        return binding.equalizerTitle;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any band change first selects tab 0, which marks the levels as custom.
        binding.equalizerTypeTablayout.getTabAt(0).select();
        // Reverses updateBandSeekBars: progress 1800 with minimum -1500 gives level 300.
        short level = (short) (progress + EqualizerEffect.getMinBandLevel());
        short band = 0;
        // seekBar1 matches no case and keeps band 0.
        switch (seekBar.getId()) {
            case R.id.seekBar2:
                band = 1;
                break;
            case R.id.seekBar3:
                band = 2;
                break;
            case R.id.seekBar4:
                band = 3;
                break;
            case R.id.seekBar5:
                band = 4;
                break;
        }
        EqualizerEffect.setBandLevel(band, level);

        // The stored value is read back from the effect rather than taken from level, so the chart
        // shows what the equalizer holds.
        bandLevels[band] = EqualizerEffect.getBandLevel(band);
        chart.updateValues(bandLevels);
        binding.lineChart.notifyDataUpdate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();

        // Each stop copies the live state into the settings object held by EqualizerManager and
        // then persists it.
        EqualizerSettings settings = EqualizerManager.getInstance().getSettings();
        settings.setEnabled(this.binding.equalizerSwitch.isChecked());
        if (customSelected) {
            settings.setPresetPos((short) 0);
        } else {
            try {
                short preset = EqualizerEffect.getCurrentPreset();

                // Converts the equalizer preset to a tab position: preset 3 is saved as 4, and -1
                // is saved as 1, the first preset tab.
                preset = (preset == -1) ? 1 : (short) (preset + 1);
                settings.setPresetPos(preset);
            } catch (RuntimeException e) {
                // If the preset cannot be read, the first preset tab is saved.
                settings.setPresetPos((short) 1);
            }
        }
        // BassBoostController.getStrength gives 0 when no bass boost is set up or the read fails.
        settings.setBassStrength((short) BassBoostController.getStrength());

        try {
            settings.setReverbPreset(ReverbEffect.getPreset());
        } catch (RuntimeException e) {
            // A failed read stores reverb preset 0.
            settings.setReverbPreset((short) 0);
        }

        settings.setVirtualStrength(VirtualizerEffect.getRoundedStrength());

        settings.setSeekbarPos(bandLevels);

        // Gson serializes the whole settings object to JSON under this preference key.
        PrefsUtils.putString("PREFS_KEY_EQUALIZER_DATA", new GsonBuilder().create()
                .toJson(settings));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper acts only on its own request code, 2.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    public void enableEqualizer() {
        // Acts only while the binding and its switch exist.
        if (binding != null && binding.equalizerSwitch != null) {
            // Checking the switch runs its listener, which enables the four effects and hides the
            // overlay; nothing happens if it is already checked.
            binding.equalizerSwitch.setChecked(true);
        }
    }

    public void showRationaleDialog() {
        DialogUtils.showPermissionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking the switch runs its listener, which disables all four effects.
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Object tag) {
                // Asks again; if permission is already granted by then, the equalizer is enabled
                // directly.
                PermissionHelper.requestRecordAudio(EqualizerFragment.this);
            }
        }, R.string.permission_dialog_radio);
    }

    public void showPermissionDeniedDialog() {
        DialogUtils.showPermissionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.equalizerSwitch.setChecked(false);
            }
        }, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Object tag) {
                // Shown once the system no longer offers a rationale, so confirming sends the user
                // to the app's settings instead of asking again.
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_radio);
    }

}
