/*
 * Holds typed references to a fullscreen player layout: an album image, a guideline, a player
 * container, a plain View, a progress bar in its own frame, and two included layouts bound as
 * playBanner and playLayout. A concrete subclass casts the mapped slots into the constructor's
 * parameter order. The constructor passes the local field count to the base data binding class and
 * stores each reference in a public final field. Both included bindings are registered as
 * contained, so their rebind requests are routed to this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class FullscreenPlayBinding extends android.databinding.ViewDataBinding {

    // views
    public final ImageView albumImage;
    public final Guideline guideline;
    public final PlayBannerBinding2 playBanner;
    public final ProgressBar bannerProgress;
    public final FrameLayout bannerProgressLayout;
    public final ImageView fullscreenButton;
    public final PlayBinding playLayout;
    public final FrameLayout playerContainer;
    public final View virtualView;
    public final ConstraintLayout rootLayout;

    protected FullscreenPlayBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView albumImage
        , Guideline guideline
        , PlayBannerBinding2 playBanner
        , ProgressBar bannerProgress
        , FrameLayout bannerProgressLayout
        , ImageView fullscreenButton
        , PlayBinding playLayout
        , FrameLayout playerContainer
        , View virtualView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumImage = albumImage;
        this.guideline = guideline;
        this.playBanner = playBanner;
        // Registering playBanner right after its assignment links its rebinds to this parent, and
        // playLayout gets the same treatment below.
        setContainedBinding(this.playBanner);
        this.bannerProgress = bannerProgress;
        this.bannerProgressLayout = bannerProgressLayout;
        this.fullscreenButton = fullscreenButton;
        this.playLayout = playLayout;
        setContainedBinding(this.playLayout);
        this.playerContainer = playerContainer;
        this.virtualView = virtualView;
        this.rootLayout = rootLayout;
    }
}
