/*
 * Exposes the views of a web page screen as final fields: toolbar, progress bar, swipe-to-refresh
 * container, CompatWebView, an unload layout with its image, and next and list buttons. A subclass
 * resolves these views and passes them once through the protected constructor. The constructor
 * takes its arguments in the same order as the fields are declared.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import hello.free.music.offline.trending.music.iplay.widget.CompatWebView;

public abstract class WebPageBinding extends android.databinding.ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final ImageView listButton;

    public final ImageView nextButton;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final ImageView unloadImage;

    public final LinearLayout unloadLayout;

    public final CompatWebView webView;

    /**
     * Subclasses must pass the views in exactly this order, as each parameter is stored in the
     * field of the same name.
     */
    protected WebPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, SwipeRefreshLayout refreshLayout, ImageView listButton, ImageView nextButton, ProgressBar progressBar, Toolbar toolbar, ImageView unloadImage, LinearLayout unloadLayout, CompatWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.listButton = listButton;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.unloadImage = unloadImage;
        this.unloadLayout = unloadLayout;
        this.webView = webView;
    }


}
