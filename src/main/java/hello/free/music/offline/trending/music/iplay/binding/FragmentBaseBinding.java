/*
 * Stores a toolbar and a FrameLayout that hosts a fragment as public final fields; FragmentBinding
 * finds both views and passes them in.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FragmentBaseBinding extends ViewDataBinding {

    
    public final FrameLayout fragmentContainer;
    
    public final Toolbar toolbar;
    
    
    /**
     * fragmentContainer comes before toolbar here, the reverse of their slot order in
     * FragmentBinding.
     */
    protected FragmentBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout fragmentContainer
        , Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
