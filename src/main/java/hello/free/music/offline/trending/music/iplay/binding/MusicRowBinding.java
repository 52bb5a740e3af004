/*
 * Abstract binding for a music row that exposes a RoundImageView cover, three ImageButtons named
 * favorite, like and menu, and author and name text views. The constructor passes the binding
 * component, root and observed field count to ViewDataBinding and stores each view as given.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class MusicRowBinding extends ViewDataBinding {

    public final RoundImageView cover;
    public final ImageButton favorite;
    public final ImageButton like;
    public final ImageButton menu;

    public final TextView author;
    public final TextView name;

    protected MusicRowBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundImageView cover, ImageButton favorite, ImageButton like
            , ImageButton menu, TextView author, TextView name
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cover = cover;
        this.favorite = favorite;
        this.like = like;
        this.menu = menu;
        this.author = author;
        this.name = name;
    }
}
