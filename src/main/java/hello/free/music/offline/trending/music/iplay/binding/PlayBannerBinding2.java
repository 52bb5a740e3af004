/*
 * Abstract binding for a banner with a ViewPager, a play button and its container, a favorite
 * image, a BGAProgressBar and a separate click view. The constructor forwards the binding
 * component, root and observed field count to ViewDataBinding and keeps each view in a public
 * final field; locating the views is left to subclasses.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.widget.BGAProgressBar;

public abstract class PlayBannerBinding2 extends ViewDataBinding {

    public final ImageView bannerFavorite;
    public final FrameLayout playContainer;
    public final View clickView;
    public final ImageView playButton;
    public final BGAProgressBar progressBar;
    public final ViewPager viewPager;

    protected PlayBannerBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ImageView bannerFavorite, FrameLayout playContainer, View clickView
            , ImageView playButton, BGAProgressBar progressBar, ViewPager viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.bannerFavorite = bannerFavorite;
        this.playContainer = playContainer;
        this.clickView = clickView;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }
}
