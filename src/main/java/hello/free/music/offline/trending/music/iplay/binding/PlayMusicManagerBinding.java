/*
 * Provides typed fields for the checkbox, sort control, artist text and title text of
 * holder_play_music_manager. The two inflate overloads both end in DataBindingUtil.inflate. The
 * shorter one adds the default binding component, and the longer one casts the library's result to
 * this type.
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

public abstract class PlayMusicManagerBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView sortButton;
    public final TextView artistText;
    public final TextView titleText;

    /**
     * Fields are assigned directly from the arguments; the subclass decides which located view
     * goes to each one.
     */
    protected PlayMusicManagerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , CheckBox checkBox, ImageView sortButton, TextView artistText, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
        this.sortButton = sortButton;
        this.artistText = artistText;
        this.titleText = titleText;
    }

    public static PlayMusicManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayMusicManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot true attaches the new view to root; false uses root only for layout
        // parameters.
        return (PlayMusicManagerBinding) DataBindingUtil.inflate(inflater, R.layout.holder_play_music_manager, root, attachToRoot, bindingComponent);
    }
}
