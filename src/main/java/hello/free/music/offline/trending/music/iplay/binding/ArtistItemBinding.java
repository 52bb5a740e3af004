/*
 * Holds typed references to the views of the holder_online_artist_item layout, so callers can
 * reach them without looking each one up. A subclass supplies the five views, which cannot be
 * changed once stored. The two static inflate methods create the layout and return its binding;
 * the shorter one uses the default binding component.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class ArtistItemBinding extends android.databinding.ViewDataBinding {

    public final RoundImageView coverImage;
    public final ImageView flagImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView playPauseButton;
    public final TextView titleText;

    /**
     * The subclass locates the views. The base class receives the binding component, the root and
     * the count of observed local fields before the fields are stored.
     */
    protected ArtistItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , RoundImageView coverImage
                , ImageView flagImage
                , ConstraintLayout rootLayout
                , AppCompatImageView playPauseButton
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.flagImage = flagImage;
        this.rootLayout = rootLayout;
        this.playPauseButton = playPauseButton;
        this.titleText = titleText;
    
    }


    public static ArtistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent with attach set to false, so the root view comes back unattached and
     * the caller must add it to a container. The cast relies on the layout being bound to a
     * subclass of this type.
     */
    public static ArtistItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (ArtistItemBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_artist_item, null, false, bindingComponent);
    }



}
