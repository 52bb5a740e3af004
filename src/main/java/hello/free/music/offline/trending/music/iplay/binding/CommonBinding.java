/*
 * Typed view holder for the holder_online_common layout, exposing its title row, title and
 * see-more texts, list and divider line. A subclass fixes the views at construction. The inflate
 * overloads create the layout via DataBindingUtil and use the default binding component unless one
 * is supplied.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class CommonBinding extends android.databinding.ViewDataBinding {

    public final View lineView;
    public final RecyclerView recyclerView;
    public final RelativeLayout titleLayout;
    public final TextView seeMoreText;
    public final TextView titleText;

    /**
     * Both TextViews share a type, so the subclass must pass seeMoreText before titleText.
     * Swapping them would still compile but would silently point each field at the other view.
     */
    protected CommonBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , View lineView
                , RecyclerView recyclerView
                , RelativeLayout titleLayout
                , TextView seeMoreText
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.seeMoreText = seeMoreText;
        this.titleText = titleText;
    
    }


    public static CommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_common, root, attachToRoot, bindingComponent);
    }



}
