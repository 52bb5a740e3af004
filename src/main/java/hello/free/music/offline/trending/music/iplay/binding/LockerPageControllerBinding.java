/*
 * Holds the lock-screen player views: the title and artist labels, the favourite, previous, play
 * and next buttons, and a loading indicator. A subclass supplies them through the protected
 * constructor, which stores each one in a final field and passes localFieldCount on to
 * ViewDataBinding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base for locker_page_controller: title, artist and the player buttons of the lock screen.
 */
public abstract class LockerPageControllerBinding extends ViewDataBinding {

    // views
    public final ImageView favoriteButton;
    public final ImageView nextButton;
    public final ImageView playButton;
    public final ImageView prevButton;
    /**
     * playBtn is a FrameLayout and is a separate view from playButton, which is the ImageView.
     * Code that toggles play state or shows loadingView must pick the right one of the two.
     */
    public final FrameLayout playBtn;
    public final ProgressBar loadingView;
    public final TextView artistText;
    public final TextView titleText;

    protected LockerPageControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView favoriteButton
        , ImageView nextButton
        , ImageView playButton
        , ImageView prevButton
        , FrameLayout playBtn
        , ProgressBar loadingView
        , TextView artistText
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = favoriteButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.playBtn = playBtn;
        this.loadingView = loadingView;
        this.artistText = artistText;
        this.titleText = titleText;
    }
}
