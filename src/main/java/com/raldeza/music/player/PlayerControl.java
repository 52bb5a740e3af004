/*
 * Contract for a media player: setting the data source, prepare, start, pause, stop, seek and
 * position queries, plus setters for one callback per playback event. Callbacks that carry a
 * player receive the PlayerControl that raised them, so one listener can serve several players.
 */
package com.raldeza.music.player;

import java.io.IOException;

/**
 * 媒体播放器约定
 */
public interface PlayerControl {

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepare() throws IllegalStateException;

    /**
     * Position is in milliseconds, which is what the MediaPlayer backend passes straight through.
     */
    void seekTo(int msec);

    int getDuration();

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop();

    int getCurrentPosition();

    // 配置监听器们

    void setPreparedListener(PreparedListener listener);

    void setCompletionListener(CompletionListener listener);

    void setBufferingListener(BufferingListener listener);

    void setErrorListener(ErrorListener listener);

    void setInfoListener(InfoListener listener);

    void setProgressListener(ProgressListener listener);

    void setStartListener(StartListener listener);

    void setStopListener(StopListener listener);


    interface PreparedListener {
        void onPrepared(PlayerControl player);
    }

    interface CompletionListener {
        void onCompletion(PlayerControl player);
    }

    interface BufferingListener {
        void onBufferingUpdate(PlayerControl player, int percent);
    }

    interface SeekListener {
        void onSeekComplete(PlayerControl player);
    }

    /**
     * Returning true reports the error as handled. BasePlayer passes this value back as the result
     * of notifyError.
     */
    interface ErrorListener {
        boolean onError(PlayerControl player, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(PlayerControl player, int what, int extra);
    }

    /**
     * Receives a position value. The MediaPlayer backend sends the current playback position in
     * milliseconds about every 300 ms while playing.
     */
    interface ProgressListener {
        void onProgress(int progress);
    }

    interface StartListener {
        void onStart();
    }

    interface StopListener {
        void onStop();
    }
}
