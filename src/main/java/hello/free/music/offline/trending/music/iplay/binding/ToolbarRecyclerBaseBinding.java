/*
 * Holds the views of a toolbar-and-list screen: a toolbar with a title label and two icons, a
 * container, a divider, a recycler list, and two included bindings for loading and import. The
 * constructor stores each view and registers both included bindings as contained children.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ToolbarRecyclerBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View divider;
    public final LinearHolderBinding loadingLayout;
    public final ImageView primaryIcon;
    public final RecyclerView recyclerView;
    public final ImageView secondaryIcon;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final YoutubeImportBinding2 importLayout;

    /**
     * Two ImageView parameters sit side by side (primaryIcon, secondaryIcon), and a subclass must
     * pass them in this order because the compiler cannot tell them apart.
     */
    protected ToolbarRecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView primaryIcon, ImageView secondaryIcon, View divider, LinearHolderBinding loadingLayout, RecyclerView recyclerView, Toolbar toolbar, TextView title, YoutubeImportBinding2 importLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.divider = divider;
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = title;
        this.importLayout = importLayout;
        setContainedBinding(this.importLayout);
    }
}
