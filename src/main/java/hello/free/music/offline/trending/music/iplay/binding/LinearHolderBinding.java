/*
 * Exposes the single LinearLayout of a holder layout as linearContainer, set once through the
 * protected constructor by a subclass.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearHolderBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout linearContainer;

    protected LinearHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout linearContainer) {
        super(bindingComponent, root, localFieldCount);
        this.linearContainer = linearContainer;
    }
}
