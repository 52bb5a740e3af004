/*
 * Abstract binding for a music list item that exposes a RoundImageView cover, two
 * AppCompatImageView fields named downloadComplete and video, a menu ImageButton and text views
 * for author, file size and name. The constructor only stores the views it is given; finding them
 * in the inflated tree is left to subclasses, which also supply the binding component, root and
 * observed field count.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class MusicItemBinding extends ViewDataBinding {

    public final RoundImageView cover;
    public final AppCompatImageView downloadComplete;
    public final ImageButton menu;
    public final AppCompatImageView video;
    public final TextView author;
    public final TextView fileSize;
    public final TextView name;

    protected MusicItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundImageView cover, AppCompatImageView downloadComplete, ImageButton menu
            , AppCompatImageView video, TextView author, TextView fileSize
            , TextView name
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cover = cover;
        this.downloadComplete = downloadComplete;
        this.menu = menu;
        this.video = video;
        this.author = author;
        this.fileSize = fileSize;
        this.name = name;
    }
}
