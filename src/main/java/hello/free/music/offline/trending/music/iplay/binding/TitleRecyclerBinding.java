/*
 * Exposes a titled list section's title TextView, RecyclerView and action FrameLayout as final
 * fields, which a subclass sets through the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TitleRecyclerBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout action;

    public final RecyclerView recyclerView;

    public final TextView title;

    /**
     * Parameters come action, list, title, which differs from the slot order used when mapping.
     */
    protected TitleRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout action, RecyclerView recyclerView, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.action = action;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
