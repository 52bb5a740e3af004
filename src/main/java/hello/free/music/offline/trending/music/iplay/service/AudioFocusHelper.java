/*
 * Requests and reacts to audio focus on the music stream for a PlaybackControl target. A transient
 * loss pauses the target and marks it to resume, a permanent loss only pauses, and ducking halves
 * the volume, which is restored when focus comes back. resumeOnFocus and savedVolume carry this
 * state between callbacks and are cleared on each gain.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private PlaybackControl target;
    private boolean resumeOnFocus;
    private int savedVolume;

    public AudioFocusHelper(PlaybackControl target) {
        this.target = target;
        this.audioManager = (AudioManager) target.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestFocus() {
        // True only when focus is granted at once.
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!isTargetActive() && resumeOnFocus) {
                    // Resume music play
                    target.resume();
                }
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // Restores only if the volume still equals the halved value. Example: saved 10 is
                // ducked to 5; if it is still 5 on gain it goes back to 10, but a user change to 7
                // is left alone. An odd value such as 7 halves to 3.
                if (savedVolume > 0 && streamVolume == (savedVolume / 2)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }

                // Cleared even when nothing was resumed, so a later gain does not act on stale
                // state.
                resumeOnFocus = false;
                savedVolume = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss pauses playback without resuming it later
                if (isTargetActive()) {
                    pauseTarget();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isTargetActive()) {
                    pauseTarget();
                    // Set only when something was actually paused.
                    resumeOnFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                int savedStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Skipped at volume 0, because a savedVolume of 0 would block the restore on gain.
                if (isTargetActive() && savedStreamVolume > 0) {
                    // Lower volume to half
                    savedVolume = savedStreamVolume;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
        }
    }

    private boolean isTargetActive() {
        // A target that is still preparing counts as active.
        return target.isPreparing() || target.isPlaying();
    }

    private void pauseTarget() {
        target.pause();
    }

}
