/*
 * Holds the album header screen's typed view references as public final fields. The constructor
 * fills them once, from whichever concrete binding casts them out of the mapped view array.
 * Subclasses pass the views in this fixed parameter order, along with a local field count that
 * goes unchanged to the base data binding class. The included loading layout is registered as a
 * contained binding, so its rebind requests travel up to this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class AlbumHeaderBinding extends android.databinding.ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final ImageView backdrop;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RoundImageView coverImage;
    public final AppCompatImageView emptyIcon;
    public final AppCompatImageView favoriteIcon;
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView playIcon;
    public final LinearHolderBinding commonLoading;
    public final CoordinatorLayout coordinator;
    public final LinearLayout menuContainer;
    public final FrameLayout playButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView emptyText;
    public final TextView playText;

    protected AlbumHeaderBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView backdrop
        , CollapsingToolbarLayout collapsingToolbar
        , RoundImageView coverImage
        , AppCompatImageView emptyIcon
        , AppCompatImageView favoriteIcon
        , AppCompatImageView likeIcon
        , AppCompatImageView playIcon
        , LinearHolderBinding commonLoading
        , CoordinatorLayout coordinator
        , LinearLayout menuContainer
        , FrameLayout playButton
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView emptyText
        , TextView playText
    ) {
        // The base class must be set up before any field is assigned, and it sizes its tracking of
        // observed local fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backdrop = backdrop;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.emptyIcon = emptyIcon;
        this.favoriteIcon = favoriteIcon;
        this.likeIcon = likeIcon;
        this.playIcon = playIcon;
        this.commonLoading = commonLoading;
        // Registering commonLoading as contained links it to this binding, so a rebind the child
        // requests is handed to this parent. It follows the assignment because it is given the
        // field's value.
        setContainedBinding(this.commonLoading);
        this.coordinator = coordinator;
        this.menuContainer = menuContainer;
        this.playButton = playButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.playText = playText;
    }
}
