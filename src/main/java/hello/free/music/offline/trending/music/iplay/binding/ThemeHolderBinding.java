/*
 * Exposes a theme tile's cover RoundImageView and its default and select flag icons, and offers
 * static inflate helpers for the theme_holder layout. The three-argument inflate forwards to the
 * four-argument one with the library's default binding component. The four-argument one inflates
 * R.layout.theme_holder through DataBindingUtil and casts the result to this type.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class ThemeHolderBinding extends android.databinding.ViewDataBinding {

    public final RoundImageView coverImage;

    public final ImageView defaultFlag;

    public final ImageView selectFlag;

    /**
     * Parameters come cover, default flag, select flag; subclasses must pass them in this order.
     */
    protected ThemeHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RoundImageView coverImage, ImageView defaultFlag, ImageView selectFlag) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.defaultFlag = defaultFlag;
        this.selectFlag = selectFlag;
    }

    public static ThemeHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ThemeHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot chooses whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return (ThemeHolderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.theme_holder, root, attachToRoot, bindingComponent);
    }

}
