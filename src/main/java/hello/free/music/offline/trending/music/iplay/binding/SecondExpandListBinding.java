/*
 * Typed access to the holder_online_second_expand_list layout: cover and preview images, a
 * play/pause button, count and title texts, and the ConstraintLayout root. A subclass passes all
 * six views once through the protected constructor. The inflate overloads create the layout with
 * DataBindingUtil, cast the binding to this type and use the default binding component unless
 * given one.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class SecondExpandListBinding extends android.databinding.ViewDataBinding {

    public final RoundImageView coverImage;
    public final ImageView previewImage;
    public final AppCompatImageView playPauseButton;
    /**
     * Unlike the other fields, this holds the layout's root view itself, which the subclass takes
     * from slot 0.
     */
    public final ConstraintLayout rootLayout;
    public final TextView countText;
    public final TextView titleText;

    /**
     * countText and titleText are both TextViews, so a subclass that swapped them would still
     * compile but would fill each field with the other view.
     */
    protected SecondExpandListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , RoundImageView coverImage
                , ImageView previewImage
                , AppCompatImageView playPauseButton
                , ConstraintLayout rootLayout
                , TextView countText
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.previewImage = previewImage;
        this.playPauseButton = playPauseButton;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.titleText = titleText;
    
    }


    public static SecondExpandListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SecondExpandListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SecondExpandListBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_second_expand_list, root, attachToRoot, bindingComponent);
    }



}
