/*
 * Holds the toolbar and list of a playlist picking screen as public final fields that a subclass
 * fills from its mapped views.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base for fragment_select_play_list: a toolbar over a list.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {

    // views
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * Views are stored as given; the subclass does the casting and passes localFieldCount through.
     */
    protected ToolbarListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
