/*
 * Holds the search result list, the bindings of three included layouts for the no-network, loading
 * and empty states, and a plain noSongsLayout. The protected constructor stores each of them and
 * registers the three included bindings as contained bindings.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for fragment_search_result_base: the result list with its no-network, loading and empty states.
 */
public abstract class SearchResultBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final NoNetworkBinding noNetworkLayout;
    public final LinearHolderBinding loadingLayout;
    public final EmptyViewBindingBase emptyLayout;
    public final LinearLayout noSongsLayout;

    protected SearchResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , NoNetworkBinding noNetworkLayout
        , LinearHolderBinding loadingLayout
        , EmptyViewBindingBase emptyLayout
        , LinearLayout noSongsLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.noNetworkLayout = noNetworkLayout;
        // setContainedBinding makes this binding the container of each included binding, so a
        // rebind requested on one of them is forwarded here. noSongsLayout is a plain LinearLayout
        // and is not registered.
        setContainedBinding(this.noNetworkLayout);
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
        this.emptyLayout = emptyLayout;
        setContainedBinding(this.emptyLayout);
        this.noSongsLayout = noSongsLayout;
    }
}
