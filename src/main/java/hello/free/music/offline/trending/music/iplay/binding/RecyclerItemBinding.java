/*
 * Holds typed references to an icon, a title, a nested RecyclerView and a divider view, set once
 * by a concrete subclass's constructor, which also passes the local field count to the base data
 * binding class. No included bindings are registered here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RecyclerItemBinding extends android.databinding.ViewDataBinding {

    // views
    public final AppCompatImageView icon;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final View divider;

    protected RecyclerItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , RecyclerView recyclerView
        , TextView title
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.title = title;
        this.divider = divider;
    }
}
