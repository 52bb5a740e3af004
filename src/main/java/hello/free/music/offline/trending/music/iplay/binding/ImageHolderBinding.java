/*
 * Holds the one ImageView of a holder layout as a final field set by the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageHolderBinding extends android.databinding.ViewDataBinding {

    public final ImageView imageView;

    protected ImageHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
