/*
 * Holds typed references to a toolbar list screen, which has an empty-state icon and text and an
 * included loading layout. A concrete subclass's constructor fills them once. The loading binding
 * is registered as contained, so its rebind requests are passed to this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class ListToolbarBinding extends android.databinding.ViewDataBinding {

    // views
    public final AppCompatImageView emptyIcon;
    public final LinearHolderBinding commonLoading;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView emptyText;

    protected ListToolbarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView emptyIcon
        , LinearHolderBinding commonLoading
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView emptyText
    ) {
        // The base class is set up first, and the count goes to it unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.commonLoading = commonLoading;
        setContainedBinding(this.commonLoading);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
