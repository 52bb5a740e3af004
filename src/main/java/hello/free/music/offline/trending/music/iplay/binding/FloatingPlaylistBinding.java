/*
 * Holds typed references to a playlist screen's views, two of which are bindings of included
 * layouts. A concrete subclass assigns them once, in this fixed parameter order. Both included
 * bindings, emptyView and commonLoading, are registered as contained, so their rebind requests
 * reach this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FloatingPlaylistBinding extends android.databinding.ViewDataBinding {

    // views
    public final EmptyViewBindingBase emptyView;
    public final TextView title;
    public final ImageView floatingDownload;
    public final LinearHolderBinding commonLoading;
    public final LinearLayout floatingBar;
    public final RecyclerView recyclerView;

    protected FloatingPlaylistBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EmptyViewBindingBase emptyView
        , TextView title
        , ImageView floatingDownload
        , LinearHolderBinding commonLoading
        , LinearLayout floatingBar
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        // Each setContainedBinding call follows its field's assignment because it is given that
        // field's value.
        setContainedBinding(this.emptyView);
        this.title = title;
        this.floatingDownload = floatingDownload;
        this.commonLoading = commonLoading;
        setContainedBinding(this.commonLoading);
        this.floatingBar = floatingBar;
        this.recyclerView = recyclerView;
    }
}
