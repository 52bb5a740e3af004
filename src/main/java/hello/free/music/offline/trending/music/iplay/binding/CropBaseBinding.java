/*
 * Holds the crop screen's views as public final fields: the CropImageView, a toolbar frame with a
 * back image and a set-wallpaper text, a progress overlay with its bar and status text, and
 * turnRightLayout. CropBinding supplies these views from its mapped array; this class only stores
 * them.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.simplecropview.CropImageView;

public abstract class CropBaseBinding extends ViewDataBinding {

    
    public final CropImageView cropImageView;
    
    public final ImageView backImage;
    
    public final ProgressBar progressBar;
    
    public final RelativeLayout progressBarLayout;
    
    public final TextView setWallpaperButton;
    
    public final FrameLayout toolbar;
    
    public final LinearLayout turnRightLayout;
    
    public final TextView progressStatusText;
    
    
    /**
     * Same-typed parameters such as setWallpaperButton and progressStatusText sit apart in this
     * list, so CropBinding must match each to its slot: the button comes from slot 3 and the
     * status text from slot 7.
     */
    protected CropBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CropImageView cropImageView
        , ImageView backImage
        , ProgressBar progressBar
        , RelativeLayout progressBarLayout
        , TextView setWallpaperButton
        , FrameLayout toolbar
        , LinearLayout turnRightLayout
        , TextView progressStatusText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cropImageView = cropImageView;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.setWallpaperButton = setWallpaperButton;
        this.toolbar = toolbar;
        this.turnRightLayout = turnRightLayout;
        this.progressStatusText = progressStatusText;
    }
}
