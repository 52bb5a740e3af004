/*
 * Base for players: it stores one listener per playback event and gives subclasses protected
 * notify methods that forward events to those listeners. It also keeps the ViewGroup container
 * that the player's view renders into. The autoAttach flag ties these parts together: prepare sets
 * it, stop2 clears it, and notifyStart calls renderView only while it is set and a container is
 * known. The attached flag is set only from outside through setAttached, and subclasses read it.
 */
package com.raldeza.music.player;

import android.view.ViewGroup;

/**
 * 媒体播放器基线,提供回调机制,提供view的绑定渲染
 */
public abstract class BasePlayer implements PlayerControl {

    /**
     * Each listener slot holds at most one callback. A later setter call replaces it, and null
     * makes the matching notify method do nothing.
     */
    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private BufferingListener bufferingListener;
    private SeekListener seekListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private ProgressListener progressListener;
    private StartListener startListener;
    private StopListener stopListener;

    //渲染的容器
    protected ViewGroup container;

    //是否渲染
    protected boolean autoAttach = true;

    /**
     * Set only through setAttached. Subclasses may read it to decide whether rendering is allowed
     * at all.
     */
    protected boolean attached;

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * 默认自动渲染
     */
    @Override
    public void prepare() throws IllegalStateException {
        // Turns automatic rendering back on for the next start after stop2 turned it off.
        // Subclasses that override prepare call this.
        if (!autoAttach) {
            autoAttach = true;
        }
    }

    /**
     * 停止后，自动渲染取消
     */
    public void stop2() throws IllegalStateException {
        // With the flag cleared, notifyStart does not render the view again on a later start until
        // prepare or attachAndRender sets it again.
        autoAttach = false;
    }

    /**
     * 渲染的容器，暂时仅仅支持ViewGroup添加不同类型的view。自动渲染
     */
    public void attachTo(ViewGroup container) {
        attachAndRender(container, true);
    }

    /**
     * 直接渲染
     */
    public void attachAndRender(ViewGroup container, boolean autoAttach) {
        // A null container is ignored, and any earlier container stays in place.
        if (container == null) return;
        this.container = container;
        // The field becomes true whatever the argument is. The argument only decides whether
        // renderView runs right now.
        this.autoAttach = true;
        //直接渲染
        if (autoAttach) {
            renderView();
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * 渲染
     */
    protected abstract void renderView();

    @Override
    public final void setPreparedListener(PlayerControl.PreparedListener listener) {
        preparedListener = listener;
    }


    @Override
    public final void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void setBufferingListener(BufferingListener listener) {
        bufferingListener = listener;
    }


    @Override
    public final void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public final void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public final void setStartListener(StartListener listener) {
        this.startListener = listener;
    }

    @Override
    public final void setStopListener(StopListener listener) {
        this.stopListener = listener;
    }


    /**
     * 清除接口
     */
    public void clearListeners() {
        // seekListener is cleared here too.
        this.preparedListener = null;
        this.bufferingListener = null;
        this.completionListener = null;
        this.seekListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.progressListener = null;
        this.startListener = null;
        this.stopListener = null;
    }


    protected final void notifyPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    protected final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    protected final void notifyBuffering(int percent) {
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifySeekComplete() {
        if (seekListener != null) {
            seekListener.onSeekComplete(this);
        }
    }

    /**
     * Returns the listener's answer as the handled flag, or false when no error listener is set.
     */
    protected final boolean notifyError(int what, int extra) {
        if (errorListener != null) {
            return errorListener.onError(this, what, extra);
        }
        return false;
    }

    protected final boolean notifyInfo(int what, int extra) {
        if (infoListener != null) {
            return infoListener.onInfo(this, what, extra);
        }
        return false;
    }

    protected final void notifyProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    protected final void notifyStart() {
        if (startListener != null) {
            startListener.onStart();
        }

        // Starting playback also renders the view into the container, as long as autoAttach is
        // still set and a container was given through attachTo or attachAndRender.
        if (autoAttach && container != null) {
            renderView();
        }
    }

    protected final void notifyStop() {
        if (stopListener != null) {
            stopListener.onStop();
        }
    }
}
