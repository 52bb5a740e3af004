/*
 * Holds the view references of a menu screen: a logo, an app name label, two item containers and
 * nine MeItem rows. It carries no binding logic of its own. A subclass maps the inflated views
 * into these fields once, through the constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.MeItem;

public abstract class MeBaseBinding extends ViewDataBinding {
    public final MeItem aboutItem;
    public final TextView appNameText;
    public final MeItem equalizerItem;
    public final MeItem facebookItem;
    public final MeItem feedbackItem;
    public final LinearLayout itemsCenter;
    public final LinearLayout itemsTop;
    public final ImageView logoView;
    public final MeItem musicTasteItem;
    public final MeItem settingsItem;
    public final MeItem shareItem;
    public final MeItem themeItem;
    public final MeItem youtubeImportItem;

    /**
     * Nine parameters share the MeItem type, so the compiler cannot catch a swapped argument.
     * Subclasses must match this order exactly, with aboutItem first and youtubeImportItem last.
     */
    protected MeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MeItem aboutItem, TextView appName, MeItem equalizerItem, MeItem facebookItem, MeItem feedbackItem, LinearLayout itemsCenter, LinearLayout itemsTop, ImageView logoView, MeItem musicTasteItem, MeItem settingsItem, MeItem shareItem, MeItem themeItem, MeItem youtubeImportItem) {
        super(bindingComponent, root, localFieldCount);
        this.aboutItem = aboutItem;
        this.appNameText = appName;
        this.equalizerItem = equalizerItem;
        this.facebookItem = facebookItem;
        this.feedbackItem = feedbackItem;
        this.itemsCenter = itemsCenter;
        this.itemsTop = itemsTop;
        this.logoView = logoView;
        this.musicTasteItem = musicTasteItem;
        this.settingsItem = settingsItem;
        this.shareItem = shareItem;
        this.themeItem = themeItem;
        this.youtubeImportItem = youtubeImportItem;
    }
}
