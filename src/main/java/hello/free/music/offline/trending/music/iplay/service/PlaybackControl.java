/*
 * Minimal playback surface that AudioFocusHelper drives: pause, resume, state queries and a
 * Context for reaching system services.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.content.Context;

public interface PlaybackControl {

    void pause();

    void resume();

    Context getContext();

    boolean isPlaying();

    boolean isPreparing();

}
