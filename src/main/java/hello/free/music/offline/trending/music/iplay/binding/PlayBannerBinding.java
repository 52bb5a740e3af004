/*
 * Holds typed references to a player layout: an album image, a player container, a progress bar in
 * its own frame, and two included layouts bound as playBanner and playLayout. A concrete subclass
 * casts the mapped slots into the constructor's order. Both included bindings are registered as
 * contained, so their rebind requests reach this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class PlayBannerBinding extends android.databinding.ViewDataBinding {

    // views
    public final ImageView albumImage;
    public final PlayBannerBinding2 playBanner;
    public final ProgressBar bannerProgress;
    public final FrameLayout bannerProgressLayout;
    public final PlayBinding playLayout;
    public final FrameLayout playerContainer;
    public final ConstraintLayout rootLayout;

    protected PlayBannerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView albumImage
        , PlayBannerBinding2 playBanner
        , ProgressBar bannerProgress
        , FrameLayout bannerProgressLayout
        , PlayBinding playLayout
        , FrameLayout playerContainer
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumImage = albumImage;
        this.playBanner = playBanner;
        // Called right after the field is assigned because it is given the field's value, and
        // playLayout follows the same pattern below.
        setContainedBinding(this.playBanner);
        this.bannerProgress = bannerProgress;
        this.bannerProgressLayout = bannerProgressLayout;
        this.playLayout = playLayout;
        setContainedBinding(this.playLayout);
        this.playerContainer = playerContainer;
        this.rootLayout = rootLayout;
    }
}
