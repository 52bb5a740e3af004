/*
 * Binds the holder_playing_bottom layout, holding its two image views and its title text as public
 * final fields. The static inflate methods hand the layout id to DataBindingUtil and cast the
 * result to this type. The shorter overload fills in the default binding component.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class PlayingBottomBinding extends ViewDataBinding {

    public final AppCompatImageView animImage;
    public final AppCompatImageView removeImage;
    public final TextView titleText;

    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 0.
     */
    protected PlayingBottomBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , AppCompatImageView animImage, AppCompatImageView removeImage, TextView titleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.animImage = animImage;
        this.removeImage = removeImage;
        this.titleText = titleText;
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes holder_playing_bottom is bound to this class.
        return (PlayingBottomBinding) DataBindingUtil.inflate(inflater, R.layout.holder_playing_bottom, root, attachToRoot, bindingComponent);
    }
}
