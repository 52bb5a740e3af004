/*
 * Wraps the holder_play_list_manager layout, exposing its checkbox, cover image, sort control and
 * text views as public final fields. Instances come from the inflate methods. They defer to
 * DataBindingUtil with either the default or a given binding component, then cast what it returns.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class PlayListManagerBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final RoundImageView coverImage;
    public final ImageView sortButton;
    public final TextView artistText;
    public final TextView likeText;
    public final TextView titleText;

    /**
     * The three text views arrive as artist, like, then title; the implementation supplies them
     * from slots 5, 4 and 3 in that order.
     */
    protected PlayListManagerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , CheckBox checkBox, RoundImageView coverImage, ImageView sortButton, TextView artistText, TextView likeText, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.sortButton = sortButton;
        this.artistText = artistText;
        this.likeText = likeText;
        this.titleText = titleText;
    }

    public static PlayListManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Shortcut that supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on this layout being tied to this binding type.
        return (PlayListManagerBinding) DataBindingUtil.inflate(inflater, R.layout.holder_play_list_manager, root, attachToRoot, bindingComponent);
    }
}
