/*
 * Gives typed access to the image, button and text views of the item_play_list row. A subclass
 * passes those views to the protected constructor, which only stores them. Callers get an instance
 * through the inflate methods, which inflate item_play_list via DataBindingUtil and cast the
 * result.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class PlayListItemBinding extends ViewDataBinding {

    public final RoundImageView coverImage;
    public final ImageView favoriteImage;
    public final AppCompatImageButton playButton;
    public final AppCompatImageButton menuButton;
    public final TextView countText;
    public final TextView nameText;

    /**
     * Every view argument is stored as given; a null argument leaves the matching field null.
     */
    protected PlayListItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundImageView coverImage, ImageView favoriteImage, AppCompatImageButton playButton, AppCompatImageButton menuButton, TextView countText, TextView nameText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.coverImage = coverImage;
        this.favoriteImage = favoriteImage;
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.countText = countText;
        this.nameText = nameText;
    }

    public static PlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Pass attachToRoot false when root only lends layout parameters.
        return (PlayListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_play_list, root, attachToRoot, bindingComponent);
    }
}
