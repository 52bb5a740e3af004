/*
 * Stores a toolbar and a RecyclerView as public final fields; RecyclerBinding finds both views and
 * passes them in.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    
    public final RecyclerView recyclerView;
    
    public final Toolbar toolbar;
    
    
    /**
     * recyclerView comes before toolbar here, the reverse of their slot order in RecyclerBinding.
     */
    protected RecyclerBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
