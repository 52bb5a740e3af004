/*
 * Exposes the view pager, dot container and card root of the holder_online_banner layout as fixed
 * fields. The inflate overloads create that layout through DataBindingUtil and cast the returned
 * binding to this type. When no binding component is given, they use the default one.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class BannerBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout dotContainer;
    public final CardView cardView;
    public final ViewPager viewPager;

    /**
     * Stores the views handed in by the subclass after the base class has received the component,
     * the root and the observed-field count. Each field is final, so it points at the same view
     * for the binding's whole life.
     */
    protected BannerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , LinearLayout dotContainer
                , CardView cardView
                , ViewPager viewPager
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.dotContainer = dotContainer;
        this.cardView = cardView;
        this.viewPager = viewPager;
    
    }


    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BannerBinding) DataBindingUtil
            .inflate(inflater, R.layout.holder_online_banner, root, attachToRoot, bindingComponent);
    }



}
