/*
 * Gives typed access to the cover image and title views of the holder_online_artist_list layout.
 * The inflate overloads build the layout through DataBindingUtil, optionally into a parent, and
 * cast the result to this type. The three-argument form uses the default binding component.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class ArtistListBinding extends android.databinding.ViewDataBinding {

    public final AppCompatImageView coverImage;
    public final TextView titleText;

    protected ArtistListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , AppCompatImageView coverImage
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
    
    }


    public static ArtistListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root at once; otherwise root, if not
     * null, only supplies layout parameters. The cast relies on the layout being bound to a
     * subclass of this type.
     */
    public static ArtistListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArtistListBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_artist_list, root, attachToRoot, bindingComponent);
    }



}
