/*
 * Stores the views of a function description screen as public final fields: a toolbar, an image, a
 * text container and a description text, all passed in by FunctionBinding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FunctionBaseBinding extends ViewDataBinding {

    
    public final ImageView imageView;
    
    public final LinearLayout textContent;
    
    public final Toolbar toolbar;
    
    public final TextView functionDesText;
    
    
    /**
     * Parameter order differs from slot order in FunctionBinding: imageView is slot 2, textContent
     * 3, toolbar 1 and functionDesText 4.
     */
    protected FunctionBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView imageView
        , LinearLayout textContent
        , Toolbar toolbar
        , TextView functionDesText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.textContent = textContent;
        this.toolbar = toolbar;
        this.functionDesText = functionDesText;
    }
}
