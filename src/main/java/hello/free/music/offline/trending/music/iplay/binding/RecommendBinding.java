/*
 * Holds the search recommendation screen's views: a plain View behind the search box and the
 * RecyclerView for the recommendations. The protected constructor passes localFieldCount to
 * ViewDataBinding and then stores both views in final fields. Setting the adapter and layout
 * manager is left to the caller.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for fragment_search_recommend: the search box background over the recommendation grid.
 */
public abstract class RecommendBinding extends ViewDataBinding {

    // views
    public final View topEditBackground;
    public final RecyclerView recyclerView;

    protected RecommendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View topEditBackground
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.topEditBackground = topEditBackground;
        this.recyclerView = recyclerView;
    }
}
