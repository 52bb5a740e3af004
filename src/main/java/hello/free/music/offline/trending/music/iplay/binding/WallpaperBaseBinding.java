/*
 * Stores the wallpaper preview screen's views as public final fields: two crop image views,
 * preview and dark overlay views, a toolbar with a back image and a set-wallpaper text, a progress
 * overlay, and transparency and ambiguity controls, each pairing a layout with a seek bar.
 * WallpaperBinding finds these views in its mapped array and passes them in; this class only keeps
 * them.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class WallpaperBaseBinding extends ViewDataBinding {

    
    public final LinearLayout ambiguityLayout;
    
    public final AppCompatSeekBar ambiguitySeekBar;
    
    public final ImageView cropView;
    
    public final ImageView cropViewNormal;
    
    public final View darkMock;
    
    public final ImageView backImage;
    
    public final ImageView previewMock;
    
    public final ProgressBar progressBar;
    
    public final RelativeLayout progressBarLayout;
    
    public final TextView setWallpaperButton;
    
    public final FrameLayout toolbar;
    
    public final LinearLayout transparencyLayout;
    
    public final AppCompatSeekBar transparencySeekBar;
    
    public final TextView progressStatusText;
    
    
    /**
     * Several parameters share a type: cropView, cropViewNormal, backImage and previewMock are all
     * ImageView, and the seek bars and their layouts come in pairs. WallpaperBinding must
     * therefore give each one its own slot, for example cropView from slot 5 and cropViewNormal
     * from slot 4.
     */
    protected WallpaperBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout ambiguityLayout
        , AppCompatSeekBar ambiguitySeekBar
        , ImageView cropView
        , ImageView cropViewNormal
        , View darkMock
        , ImageView backImage
        , ImageView previewMock
        , ProgressBar progressBar
        , RelativeLayout progressBarLayout
        , TextView setWallpaperButton
        , FrameLayout toolbar
        , LinearLayout transparencyLayout
        , AppCompatSeekBar transparencySeekBar
        , TextView progressStatusText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ambiguityLayout = ambiguityLayout;
        this.ambiguitySeekBar = ambiguitySeekBar;
        this.cropView = cropView;
        this.cropViewNormal = cropViewNormal;
        this.darkMock = darkMock;
        this.backImage = backImage;
        this.previewMock = previewMock;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.setWallpaperButton = setWallpaperButton;
        this.toolbar = toolbar;
        this.transparencyLayout = transparencyLayout;
        this.transparencySeekBar = transparencySeekBar;
        this.progressStatusText = progressStatusText;
    }
}
