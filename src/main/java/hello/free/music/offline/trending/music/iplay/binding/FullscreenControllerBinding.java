/*
 * Gives typed access to the controls of the full-screen player: top and bottom bars, the centre
 * transport buttons, a seek bar with current and total time labels, and a touch layer. The
 * protected constructor takes every view from a subclass and stores it in a final field, so the
 * binding exposes the same view objects for its whole life. No state is bound or observed here,
 * and all behaviour is attached by whoever holds the binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Base for layout_fullscreen_controller: the full-screen player controls over the touch layer.
 */
public abstract class FullscreenControllerBinding extends ViewDataBinding {

    // views
    public final LinearLayout bottomBar;
    /**
     * miniProgress and loadingView are two separate ProgressBar instances. seekBar is the one the
     * user can drag.
     */
    public final ProgressBar miniProgress;
    public final LinearLayout centerControls;
    public final FrameLayout touchLayer;
    public final ImageView ivBack;
    public final ImageView ivExit;
    public final ImageView ivFavorites;
    public final ImageView ivLock;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrev;
    public final ProgressBar loadingView;
    public final SeekBar seekBar;
    /**
     * statusHolder is typed only as View, so a caller can size or hide it but gets no
     * widget-specific methods.
     */
    public final View statusHolder;
    public final LinearLayout topBar;
    public final TextView tvCurrentTime;
    public final TextView tvTitle;
    public final TextView tvTotalTime;

    protected FullscreenControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout bottomBar
        , ProgressBar miniProgress
        , LinearLayout centerControls
        , FrameLayout touchLayer
        , ImageView ivBack
        , ImageView ivExit
        , ImageView ivFavorites
        , ImageView ivLock
        , ImageView ivNext
        , ImageView ivPlay
        , ImageView ivPrev
        , ProgressBar loadingView
        , SeekBar seekBar
        , View statusHolder
        , LinearLayout topBar
        , TextView tvCurrentTime
        , TextView tvTitle
        , TextView tvTotalTime
        ) {
        // localFieldCount reaches ViewDataBinding unchanged. Each assignment below copies one
        // argument into its final field, in the order the fields are declared.
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.miniProgress = miniProgress;
        this.centerControls = centerControls;
        this.touchLayer = touchLayer;
        this.ivBack = ivBack;
        this.ivExit = ivExit;
        this.ivFavorites = ivFavorites;
        this.ivLock = ivLock;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrev = ivPrev;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
        this.statusHolder = statusHolder;
        this.topBar = topBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
    }
}
