/*
 * Serializable holder for the equalizer state that is saved as JSON: five band positions, a
 * one-based preset position, reverb, bass and virtualizer values, and an enabled flag. In the last
 * three fields, -1 means no value was saved.
 */
package hello.free.music.offline.trending.music.iplay.equalizer.settings;

import java.io.Serializable;

public class EqualizerSettings implements Serializable {


    /**
     * Holds one value per band, applied as band levels when no preset is chosen. The array itself
     * is returned and replaced, not copied.
     */
    float seekbarpos[] = new float[5];
    /**
     * The constructor overrides this initial 1 with 0, so new settings use band levels instead of
     * a preset.
     */
    short presetPos = 1;
    short reverbPreset = -1;
    short bassStrength = -1;
    short virtualStrength = -1;
    /**
     * The same flag also switches the reverb and the virtualizer.
     */
    private boolean isEqualizerEnabled = false;

    /**
     * Gson calls this no-arg constructor when it reads saved JSON, so fields missing from the JSON
     * keep these values.
     */
    public EqualizerSettings() {
        reverbPreset = -1;
        bassStrength = -1;
        virtualStrength = -1;
        presetPos = 0;
    }

    public boolean isEnabled() {
        return isEqualizerEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEqualizerEnabled = isEnabled;
    }

    public float[] getSeekbarPos() {
        return seekbarpos;
    }

    public short getVirtualStrength() {
        return virtualStrength;
    }

    public void setVirtualStrength(short virtualStrength) {
        this.virtualStrength = virtualStrength;
    }

    public void setSeekbarPos(float[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public short getPresetPos() {
        return presetPos;
    }

    public void setPresetPos(short presetPos) {
        this.presetPos = presetPos;
    }

    public short getReverbPreset() {
        return reverbPreset;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public short getBassStrength() {
        return bassStrength;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }
}
