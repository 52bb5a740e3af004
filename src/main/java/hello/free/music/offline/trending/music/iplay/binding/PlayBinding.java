/*
 * Gathers the main player screen's views into final fields: the transport buttons, the like,
 * favourite and play-mode buttons, the title and artist text, a seek bar with elapsed and duration
 * labels, and the youtubeButton row with its icon and arrow. A subclass passes the views to the
 * protected constructor in its parameter order, and the constructor only stores them. Nothing is
 * observed or bound here, so every listener, text or visibility change must be applied by whoever
 * holds the binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Base for play_layout: the player screen controls, titles and seek bar.
 */
public abstract class PlayBinding extends ViewDataBinding {

    // views
    public final Guideline guideline1;
    public final ImageView likeButton;
    public final ImageView playModeButton;
    public final ImageView nextButton;
    /**
     * playPauseButton is the ImageView icon, while playBtn is a FrameLayout.
     * LockerPageControllerBinding splits these two the same way, so a caller must pick the right
     * view when wiring clicks or swapping the icon.
     */
    public final ImageView playPauseButton;
    public final ImageView previousButton;
    public final TextView artistText;
    public final FrameLayout playBtn;
    public final LinearLayout playController;
    public final TextView developerText;
    public final ImageView downButton;
    public final ImageView favoriteButton;
    public final LinearLayout playInfoLayout;
    public final ImageView lockerButton;
    public final ImageView moreButton;
    /**
     * playerVirtual and toolbarView are plain View fields, so only View methods, such as
     * visibility and layout changes, apply to them.
     */
    public final View playerVirtual;
    public final ImageView expandButton;
    public final LinearLayout seekbarLayout;
    public final TextView poweredByText;
    public final TextView titleText;
    public final ImageView youtubeArrow;
    public final ImageView youtubeIcon;
    public final LinearLayout youtubeButton;
    /**
     * Watch the types here: loadingIndicator is a ProgressBar, while the field named progressBar
     * holds a SeekBar, which accepts drag input.
     */
    public final ProgressBar loadingIndicator;
    public final SeekBar progressBar;
    public final View toolbarView;
    public final TextView elapsedText;
    public final TextView durationText;

    protected PlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guideline1
        , ImageView likeButton
        , ImageView playModeButton
        , ImageView nextButton
        , ImageView playPauseButton
        , ImageView previousButton
        , TextView artistText
        , FrameLayout playBtn
        , LinearLayout playController
        , TextView developerText
        , ImageView downButton
        , ImageView favoriteButton
        , LinearLayout playInfoLayout
        , ImageView lockerButton
        , ImageView moreButton
        , View playerVirtual
        , ImageView expandButton
        , LinearLayout seekbarLayout
        , TextView poweredByText
        , TextView titleText
        , ImageView youtubeArrow
        , ImageView youtubeIcon
        , LinearLayout youtubeButton
        , ProgressBar loadingIndicator
        , SeekBar progressBar
        , View toolbarView
        , TextView elapsedText
        , TextView durationText
        ) {
        // Only localFieldCount reaches ViewDataBinding. The 28 view arguments are assigned
        // afterwards, one by one, and none is null-checked, so a null argument leaves its field
        // null.
        super(bindingComponent, root, localFieldCount);
        this.guideline1 = guideline1;
        this.likeButton = likeButton;
        this.playModeButton = playModeButton;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.artistText = artistText;
        this.playBtn = playBtn;
        this.playController = playController;
        this.developerText = developerText;
        this.downButton = downButton;
        this.favoriteButton = favoriteButton;
        this.playInfoLayout = playInfoLayout;
        this.lockerButton = lockerButton;
        this.moreButton = moreButton;
        this.playerVirtual = playerVirtual;
        this.expandButton = expandButton;
        this.seekbarLayout = seekbarLayout;
        this.poweredByText = poweredByText;
        this.titleText = titleText;
        this.youtubeArrow = youtubeArrow;
        this.youtubeIcon = youtubeIcon;
        this.youtubeButton = youtubeButton;
        this.loadingIndicator = loadingIndicator;
        this.progressBar = progressBar;
        this.toolbarView = toolbarView;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
    }
}
