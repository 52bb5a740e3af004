/*
 * Abstract base binding that keeps one LinearLayout as the public container field; subclasses
 * locate that view and pass it up with the binding component, root and observed field count.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected ContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
