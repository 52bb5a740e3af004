/*
 * Exposes the container, image and title views of the layout_banner_item layout as typed fields,
 * so callers need no findViewById lookups. Both inflate methods end in DataBindingUtil.inflate.
 * The three-argument form supplies the default binding component and delegates to the
 * four-argument form, which casts the library's result to this type.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class BannerItemBinding extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final ImageView bannerImage;
    public final TextView bannerTitle;

    protected BannerItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , FrameLayout bannerContainer, ImageView bannerImage, TextView bannerTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null unless DataBindingUtil.setDefaultComponent was called
        // earlier.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // A ClassCastException here means the layout resource is bound to a different binding
        // class.
        return (BannerItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_banner_item, root, attachToRoot, bindingComponent);
    }
}
