/*
 * Keeps one virtualizer on a player's audio session and sets its strength from the saved settings.
 * open() releases any earlier instance first. If the device does not support setting strength, the
 * new virtualizer is neither configured nor enabled. The other methods act on the shared instance
 * and do nothing, or return 0, when none is open.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.media.audiofx.Virtualizer;

import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;

public class VirtualizerEffect {

    private static Virtualizer virtualizer;

    public static void open(int audioSessionId, EqualizerSettings settings) {
        release();
        try {
            virtualizer = new Virtualizer(0, audioSessionId);

                    if (virtualizer.getStrengthSupported()) {
                        // -1 (nothing saved) becomes strength 0. Values up to 1000, the top of the
                        // virtualizer's strength scale, are applied, and larger ones are skipped.
                        if (settings.getVirtualStrength() == -1)
                            virtualizer.setStrength((short) 0);
                        else if (settings.getVirtualStrength() <= 1000)
                            virtualizer.setStrength(settings.getVirtualStrength());
                        // Enabling happens only inside the supported branch and follows the
                        // equalizer's flag.
                        virtualizer.setEnabled(settings.isEnabled());
                    }
        } catch (Exception ignored) {

        }
    }

    public static void release() {
        try {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        } catch (Exception e) {

        }
    }

    public static void setStrength(short strength) {
        // Negative strengths are ignored, as are devices without strength support.
        if (virtualizer != null && virtualizer.getStrengthSupported() && strength >= 0) {
            try {
                virtualizer.setStrength(strength);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the strength the virtualizer reports after rounding, or 0.
     */
    public static short getRoundedStrength() {
        if (virtualizer == null) return 0;
        try {
            return virtualizer.getRoundedStrength();
        } catch (Exception e) {
            return 0;
        }
    }


    public static void setEnabled(boolean enabled) {
        if (virtualizer != null) {
            try {
                virtualizer.setEnabled(enabled);
            } catch (Exception e) {

            }
        }
    }
}
