/*
 * Holds the cover image, play/pause button and title views of the holder_online_common_item
 * layout. A subclass supplies them once through the protected constructor. The static inflate
 * methods create the layout through DataBindingUtil, cast the binding to this type and fall back
 * to the default binding component.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class CommonItemBinding extends android.databinding.ViewDataBinding {

    public final RoundImageView coverImage;
    public final AppCompatImageView playPauseButton;
    public final TextView titleText;

    protected CommonItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , RoundImageView coverImage
                , AppCompatImageView playPauseButton
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playPauseButton = playPauseButton;
        this.titleText = titleText;
    
    }


    public static CommonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the layout being bound to a subclass of this type. root and attachToRoot
     * go straight to the inflater.
     */
    public static CommonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonItemBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_common_item, root, attachToRoot, bindingComponent);
    }



}
