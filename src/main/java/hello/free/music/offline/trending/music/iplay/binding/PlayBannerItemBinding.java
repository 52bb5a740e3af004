/*
 * Exposes the artist and title TextViews of the player_banner_item layout, plus static inflate
 * helpers that create the view tree and its binding in one call. The three-argument inflate passes
 * the library's default binding component on to the four-argument form. That form inflates
 * R.layout.player_banner_item through DataBindingUtil and casts the result to this type.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class PlayBannerItemBinding extends android.databinding.ViewDataBinding {

    public final TextView artistText;

    public final TextView titleText;

    protected PlayBannerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView artistText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.artistText = artistText;
        this.titleText = titleText;
    }

    public static PlayBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PlayBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root or only takes its layout
        // parameters from it.
        return (PlayBannerItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.player_banner_item, root, attachToRoot, bindingComponent);
    }

}
