/*
 * Exposes two image-and-title pairs, left and right, plus a guideline from the holder_online_title
 * layout. A subclass supplies the five views through the protected constructor. The inflate
 * overloads build the layout with DataBindingUtil and cast the binding to this type, defaulting
 * the binding component.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class TitleBinding extends android.databinding.ViewDataBinding {

    public final Guideline guideline;
    public final RoundImageView leftImage;
    public final RoundImageView rightImage;
    public final TextView leftTitle;
    public final TextView rightTitle;

    /**
     * Left and right views share types, so passing leftImage before rightImage and leftTitle
     * before rightTitle is what keeps the two sides from being swapped.
     */
    protected TitleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , Guideline guideline
                , RoundImageView leftImage
                , RoundImageView rightImage
                , TextView leftTitle
                , TextView rightTitle
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    
    }


    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
     * component has been set.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TitleBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_title, root, attachToRoot, bindingComponent);
    }



}
