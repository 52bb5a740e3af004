/*
 * Wraps the holder_play_list_controller layout, giving typed fields for its arrow image, title
 * text and two image buttons. The protected constructor only stores views that a subclass has
 * already located. Both static inflate methods route through DataBindingUtil, and the shorter one
 * fills in the default binding component.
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

public abstract class PlayListControllerBinding extends ViewDataBinding {

    public final AppCompatImageButton addPlaylistButton;
    public final AppCompatImageView arrowImage;
    public final AppCompatImageButton sortButton;
    public final TextView playlistTitle;

    /**
     * The parameter order here differs from the order of ids in the implementation's lookup table,
     * so a subclass must pick array slots by field, not by position.
     */
    protected PlayListControllerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , AppCompatImageButton addPlaylistButton, AppCompatImageView arrowImage, AppCompatImageButton sortButton, TextView playlistTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.addPlaylistButton = addPlaylistButton;
        this.arrowImage = arrowImage;
        this.sortButton = sortButton;
        this.playlistTitle = playlistTitle;
    }

    public static PlayListControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast depends on this layout being registered with this binding class.
        return (PlayListControllerBinding) DataBindingUtil.inflate(inflater, R.layout.holder_play_list_controller, root, attachToRoot, bindingComponent);
    }
}
