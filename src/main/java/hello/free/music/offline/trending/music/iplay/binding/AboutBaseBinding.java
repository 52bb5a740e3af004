/*
 * Holds the About screen's views as public final fields: a toolbar, a header image with name and
 * version texts, and four AboutItem rows. The abstract class only stores what its constructor
 * receives. AboutBinding finds the views in the inflated layout and passes them in, along with the
 * observed-field count for the data-binding base.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.AboutItem;

public abstract class AboutBaseBinding extends ViewDataBinding {

    
    public final AboutItem privacyItem;
    
    public final AboutItem shareItem;
    
    public final AboutItem updateItem;
    
    public final AboutItem userLicenseItem;
    
    public final ImageView logoImage;
    
    public final TextView nameText;
    
    public final TextView versionText;
    
    public final Toolbar toolbar;
    
    
    /**
     * Arguments must arrive in this order; AboutBinding fills each from the slot its id was mapped
     * to, so swapping two same-typed arguments would silently swap the fields.
     */
    protected AboutBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AboutItem privacyItem
        , AboutItem shareItem
        , AboutItem updateItem
        , AboutItem userLicenseItem
        , ImageView logoImage
        , TextView nameText
        , TextView versionText
        , Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.privacyItem = privacyItem;
        this.shareItem = shareItem;
        this.updateItem = updateItem;
        this.userLicenseItem = userLicenseItem;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.versionText = versionText;
        this.toolbar = toolbar;
    }
}
