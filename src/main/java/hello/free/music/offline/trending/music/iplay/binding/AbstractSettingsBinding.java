/*
 * Stores typed references to a settings screen's toolbar, recycler list and a row holding a
 * SwitchCompat. SettingsBinding locates these views and passes them in constructor order, and the
 * fields keep those references afterwards.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractSettingsBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout auto;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v7.widget.SwitchCompat scAuto;
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * This layout has no included bindings, so unlike the player and empty-list bases nothing is
     * registered as contained.
     */
    protected AbstractSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout auto
        , android.support.v7.widget.RecyclerView recyclerView
        , android.support.v7.widget.SwitchCompat scAuto
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.auto = auto;
        this.recyclerView = recyclerView;
        this.scAuto = scAuto;
        this.toolbar = toolbar;
    }
}
