/*
 * Holds typed references to a player screen's views: play, next, previous, shuffle and repeat
 * icons, title, artist, time and duration texts, a playlist recycler, two dividers, header and
 * bottom containers and a ConstraintLayout. It also holds two included bindings, a loading layout
 * and a control bar. The constructor stores each reference and registers both included bindings as
 * contained, so this binding acts as their container.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractPlayerBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.ImageView playIcon;
    public final android.support.v7.widget.AppCompatImageView nextIcon;
    public final android.support.v7.widget.AppCompatImageView prevIcon;
    public final android.widget.ImageView shuffleIcon;
    public final android.support.v7.widget.AppCompatImageView repeatIcon;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final LinearHolderBinding loadingLayout;
    public final android.support.v7.widget.RecyclerView playlistRecycler;
    public final android.widget.TextView titleText;
    /**
     * This is an included binding, not a view; its own views are reached through its fields.
     */
    public final YoutubeImportBinding2 controlBar;
    public final android.widget.LinearLayout headerContainer;
    public final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView artistText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView durationText;

    /**
     * Parameter order differs from field order: constraintRoot and headerContainer come second and
     * third here, and controlBar comes last. A subclass must pass arguments in this list's order,
     * and swapping same-typed arguments such as the four text views would still compile.
     */
    protected AbstractPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout bottomLayout
        , android.support.constraint.ConstraintLayout constraintRoot
        , android.widget.LinearLayout headerContainer
        , android.widget.ImageView playIcon
        , android.support.v7.widget.AppCompatImageView nextIcon
        , android.support.v7.widget.AppCompatImageView prevIcon
        , android.widget.ImageView shuffleIcon
        , android.support.v7.widget.AppCompatImageView repeatIcon
        , android.view.View topDivider
        , android.view.View bottomDivider
        , LinearHolderBinding loadingLayout
        , android.support.v7.widget.RecyclerView playlistRecycler
        , android.widget.TextView titleText
        , android.widget.TextView artistText
        , android.widget.TextView timeText
        , android.widget.TextView durationText
        , YoutubeImportBinding2 controlBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.constraintRoot = constraintRoot;
        this.headerContainer = headerContainer;
        this.playIcon = playIcon;
        this.nextIcon = nextIcon;
        this.prevIcon = prevIcon;
        this.shuffleIcon = shuffleIcon;
        this.repeatIcon = repeatIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.loadingLayout = loadingLayout;
        // Registers the loading binding so that its rebind requests route through this binding;
        // each contained binding needs its own call, and controlBar gets one below.
        setContainedBinding(this.loadingLayout);
        this.playlistRecycler = playlistRecycler;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.controlBar = controlBar;
        setContainedBinding(this.controlBar);
    }
}
