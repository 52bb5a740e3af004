/*
 * Keeps typed references to a selection screen's views: a toolbar, a select-all row with its
 * checkbox, the list recycler, and two action areas, each with a parent layout, one for adding to
 * a playlist and one for deleting the selection, separated by a line view. PlaylistSelectBinding
 * fills these from its mapped view array, and the constructor only stores them.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractPlaylistSelectBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView addPlaylist;
    public final android.widget.LinearLayout addPlaylistParent;
    public final android.widget.CheckBox cbSelectAll;
    public final android.widget.TextView deleteSelected;
    public final android.widget.LinearLayout deleteSelectedParent;
    public final android.widget.ImageView ivDelete;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout selectAll;
    public final android.support.v7.widget.Toolbar toolbar;
    public final View viewLine;

    /**
     * Arguments are taken by position. PlaylistSelectBinding passes slot 6 as addPlaylist and slot
     * 10 as deleteSelected, so these two TextViews must keep their places.
     */
    protected AbstractPlaylistSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView addPlaylist
        , android.widget.LinearLayout addPlaylistParent
        , android.widget.CheckBox cbSelectAll
        , android.widget.TextView deleteSelected
        , android.widget.LinearLayout deleteSelectedParent
        , android.widget.ImageView ivDelete
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout selectAll
        , android.support.v7.widget.Toolbar toolbar
        , View viewLine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addPlaylist = addPlaylist;
        this.addPlaylistParent = addPlaylistParent;
        this.cbSelectAll = cbSelectAll;
        this.deleteSelected = deleteSelected;
        this.deleteSelectedParent = deleteSelectedParent;
        this.ivDelete = ivDelete;
        this.recyclerView = recyclerView;
        this.selectAll = selectAll;
        this.toolbar = toolbar;
        this.viewLine = viewLine;
    }
}
