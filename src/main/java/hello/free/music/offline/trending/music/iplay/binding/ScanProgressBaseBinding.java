/*
 * Holds the views of a progress screen: a toolbar, an icon, a BGAProgressBar, a divider view and
 * three labels. It has no binding logic; a subclass supplies the views once through the
 * constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.BGAProgressBar;

public abstract class ScanProgressBaseBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView iconView;
    public final BGAProgressBar progressBar;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public final TextView countView;

    /**
     * The parameters are positional, and three are TextViews (title, subtitle, count), so a
     * subclass must keep this order; the compiler cannot catch a swap among them.
     */
    protected ScanProgressBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, BGAProgressBar progressBar, View divider, Toolbar toolbar, TextView title, TextView subtitle, TextView count) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.countView = count;
    }
}
