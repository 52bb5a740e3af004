/*
 * Wraps the item_system_play_list row, giving typed fields for its flag image, play button, count
 * text and title text. The protected constructor stores views that the subclass located. Both
 * inflate methods reach DataBindingUtil, and the shorter one supplies the default binding
 * component before delegating.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class SystemPlayListItemBinding extends ViewDataBinding {

    public final AppCompatImageView flagImage;
    public final AppCompatImageButton playButton;
    public final TextView countText;
    public final TextView titleText;

    /**
     * No argument is checked; a null view simply leaves the matching field null.
     */
    protected SystemPlayListItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , AppCompatImageView flagImage, AppCompatImageButton playButton, TextView countText, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.flagImage = flagImage;
        this.playButton = playButton;
        this.countText = countText;
        this.titleText = titleText;
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot false lets root supply layout parameters without adding the row to it.
        return (SystemPlayListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_system_play_list, root, attachToRoot, bindingComponent);
    }
}
