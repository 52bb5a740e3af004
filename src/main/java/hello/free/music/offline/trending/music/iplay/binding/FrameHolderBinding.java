/*
 * Exposes the single FrameLayout of a holder layout as frameContainer; the subclass supplies the
 * view through the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameHolderBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout frameContainer;

    protected FrameHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }
}
