/*
 * Reads the maximum and current volume of the music stream and sets it, always on STREAM_MUSIC.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.media.AudioManager;

/**
 * Volume of the music stream.
 */
public class AudioVolumeHelper {

    public static int getMaxVolume(AudioManager audioManager) {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolume(AudioManager audioManager) {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(AudioManager audioManager, int volume) {
        // Flags 0 changes the level without showing the system volume bar.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
