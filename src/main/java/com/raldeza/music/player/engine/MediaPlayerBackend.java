/*
 * Plays one media source through Android's MediaPlayer and forwards its callbacks to the
 * BasePlayer listeners. The usual order is setDataSource, then prepare, which prepares
 * asynchronously; onPrepared then starts playback itself before it reports prepared. Starting
 * posts two tasks to a shared main Handler: one reports the start and may render the video view,
 * and the other reports progress every 300 ms while playing. Video goes to a ScalableTextureView
 * that renderView places into the container. Its surface is handed to the player once the texture
 * becomes available while playing. Most control calls catch IllegalStateException and print it
 * instead of throwing.
 */
package com.raldeza.music.player.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.raldeza.music.player.BasePlayer;
import com.raldeza.music.player.view.ScalableTextureView;

import java.io.IOException;

public class MediaPlayerBackend extends BasePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private final MediaPlayer mediaPlayer;
    private String dataSource;

    /**
     * Static, so every instance shares one handler. removeCallbacks in pause removes only this
     * instance's own runnable.
     */
    private static final Handler mainHandler = new Handler();

    /**
     * Reschedules itself every 300 ms only while playing, so the loop ends by itself once playback
     * pauses, stops or completes. start posts it again.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            final boolean playing = isPlaying();
            if (playing) {
                notifyProgress(mediaPlayer.getCurrentPosition());
                mainHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Posted instead of run directly, so notifyStart fires only if the player is still playing
     * when the handler runs it.
     */
    private Runnable startNotifier = new Runnable() {
        @Override
        public void run() {
            final boolean playing = isPlaying();
            if (playing) {
                notifyStart();
            }
        }
    };

    public MediaPlayerBackend(Context context) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //创建渲染用的视图
        videoView = new ScalableTextureView(context);
        bindListeners();
    }

    /**
     * Returns the player to its idle state so a new data source can be set. An illegal state is
     * printed, not thrown.
     */
    public void reset() {
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = path;
        mediaPlayer.setDataSource(dataSource);
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepare() {
        try {
            // prepareAsync returns at once. onPrepared follows later and starts playback.
            mediaPlayer.prepareAsync();
            super.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // 0 is returned when the player is in a state where the duration cannot be read.
        return 0;
    }

    @Override
    public void start() throws IllegalStateException {
        try {
            mediaPlayer.start();
            // These posts happen only if mediaPlayer.start did not throw.
            mainHandler.post(startNotifier);
            mainHandler.post(progressUpdater);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        try {
            mediaPlayer.pause();
            mainHandler.removeCallbacks(progressUpdater);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop2() {
        // Clears autoAttach before stopping, so a later start does not render the view again until
        // prepare runs.
        super.stop2();
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec) {
        try {
            mediaPlayer.seekTo(msec);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    private SurfaceTexture surfaceTexture;
    private ViewGroup.LayoutParams layoutParams;

    private ScalableTextureView videoView;

    @Override
    protected void renderView() {
        // Renders only after setAttached(true) has been called and a container is known.
        if (!attached) return;
        if (container == null) return;

        ViewParent parent = videoView.getParent();
        // The view is detached from its current parent first because addView rejects a view that
        // already has a parent.
        if (parent != null) {
            ((ViewGroup) parent).removeView(videoView);
        }

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Index 0 puts the video behind the container's other children.
        container.addView(videoView, 0, layoutParams);

        // The listener is installed only until a surface has been captured. Later renders reuse
        // the same view and surface.
        if (surfaceTexture == null) {
            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        // The surface is bound only while playing; if the texture becomes
                        // available before playback starts, no surface is set here. Clearing
                        // autoAttach afterwards stops later starts from rendering the view again.
                        if (mediaPlayer.isPlaying()) {
                            surfaceTexture = surface;
                            mediaPlayer.setSurface(new Surface(surfaceTexture));
                            autoAttach = false;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false keeps the SurfaceTexture alive after the view is removed, so
                    // it can still back the player's surface.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void stop() {
        // Only removes the video view from its parent; playback itself keeps going. If the view
        // was attached, autoAttach is set again so the next start renders it.
        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoView);
                autoAttach = true;
            }
        }
    }


    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void setAuxEffectLevel(float level) {
        mediaPlayer.setAuxEffectSendLevel(level);
    }

    @Override
    public int getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void release() {
        // Listeners are cleared first so that no callbacks reach clients from a released player.
        clearListeners();
        mediaPlayer.release();
    }


    private void bindListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts by itself once preparation ends, before the prepared listener hears
        // about it.
        start();
        notifyPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        notifyBuffering(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifySeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false, as happens when no error listener is set, lets MediaPlayer go on to
        // call onCompletion.
        return mp != null && notifyError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return mp != null && notifyInfo(what, extra);
    }
}
