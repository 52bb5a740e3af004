/*
 * Gives typed access to the views of the holder_online_daily layout. These are a title row with
 * title text and play button, a list, a see-more text, a refresh area with icon and progress bar,
 * and a divider. A subclass fills the nine final fields through the protected constructor. The
 * inflate overloads create the layout through DataBindingUtil and cast the result, using the
 * default binding component when none is given.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class DailyBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout titleLayout;
    public final ImageView playButton;
    public final ImageView refreshIcon;
    public final View lineView;
    public final RecyclerView recyclerView;
    public final FrameLayout refreshLayout;
    public final ProgressBar refreshProgress;
    public final TextView seeMoreText;
    public final TextView titleText;

    /**
     * Two ImageViews and two TextViews share types, so argument order decides which field gets
     * which view: playButton must come before refreshIcon, and seeMoreText before titleText.
     */
    protected DailyBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , LinearLayout titleLayout
                , ImageView playButton
                , ImageView refreshIcon
                , View lineView
                , RecyclerView recyclerView
                , FrameLayout refreshLayout
                , ProgressBar refreshProgress
                , TextView seeMoreText
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.playButton = playButton;
        this.refreshIcon = refreshIcon;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.refreshProgress = refreshProgress;
        this.seeMoreText = seeMoreText;
        this.titleText = titleText;
    
    }


    public static DailyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root right away; the cast relies
     * on the layout being bound to a subclass of this type.
     */
    public static DailyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DailyBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_daily, root, attachToRoot, bindingComponent);
    }



}
