/*
 * Exposes a YouTube import bar's close button and title text as final fields, set once by a
 * subclass through the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class YoutubeImportBinding2 extends android.databinding.ViewDataBinding {

    public final ImageView closeButton;

    public final TextView titleText;

    protected YoutubeImportBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
    }
}
