/*
 * Holds the view references of a tabbed screen. These include an app bar with a collapsing
 * toolbar, header, avatar and background images, a divider, a title, a SmartTabLayout tab strip
 * and a view pager. It has no binding logic; a subclass supplies all of these views once, through
 * the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class MainTabBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView backgroundImage;
    public final View divider;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView avatarImage;
    public final CoordinatorLayout coordinator;
    public final SmartTabLayout tabLayout;
    public final LinearLayout headerLayout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final ViewPager viewPager;

    /**
     * The parameters are positional, and several share a type: two are ImageViews. Swapping
     * backgroundImage and avatarImage would still compile but would mix up the fields, so a
     * subclass must pass views in exactly this order.
     */
    protected MainTabBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageView backgroundImage, View divider, CollapsingToolbarLayout collapsingToolbarLayout, ImageView avatarImage, CoordinatorLayout coordinatorLayout, SmartTabLayout smartTabLayout, LinearLayout headerLayout, Toolbar toolbar, TextView title, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.divider = divider;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.avatarImage = avatarImage;
        this.coordinator = coordinatorLayout;
        this.tabLayout = smartTabLayout;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.titleView = title;
        this.viewPager = viewPager;
    }
}
