/*
 * Holds typed references to a list screen with a side bar, a toolbar and three included layouts:
 * search bar, loading and empty state. A concrete subclass fills them in constructor order. Each
 * included binding is registered as contained right after its assignment, so its rebind requests
 * are passed up to this binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.widget.SideBar;

public abstract class SideBarListBinding extends android.databinding.ViewDataBinding {

    // views
    public final EmptyViewBindingBase emptyView;
    public final LinearHolderBinding commonLoading;
    public final RecyclerView recyclerView;
    public final SearchBarBinding2 toolbarSearch;
    public final SideBar sideBar;
    public final Toolbar toolbar;

    protected SideBarListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EmptyViewBindingBase emptyView
        , LinearHolderBinding commonLoading
        , RecyclerView recyclerView
        , SearchBarBinding2 toolbarSearch
        , SideBar sideBar
        , Toolbar toolbar
    ) {
        // The base class is set up first, and the assignments follow in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        setContainedBinding(this.emptyView);
        this.commonLoading = commonLoading;
        setContainedBinding(this.commonLoading);
        this.recyclerView = recyclerView;
        this.toolbarSearch = toolbarSearch;
        setContainedBinding(this.toolbarSearch);
        this.sideBar = sideBar;
        this.toolbar = toolbar;
    }
}
