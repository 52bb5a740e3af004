/*
 * Holds the playlist editor's views: the toolbar, picImage, the RoundImageView roundPicImage, the
 * nameEdit EditText and the nameContainer ImageView. PlaylistEditBindingImpl maps them from the
 * layout and passes them to the protected constructor, which stores them in final fields.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

/**
 * Base for fragment_playlist_edit: toolbar, cover and name editor.
 */
public abstract class PlaylistEditBinding extends ViewDataBinding {

    // views
    public final Toolbar toolbar;
    public final ImageView picImage;
    /**
     * roundPicImage is declared as RoundImageView, so callers can use that type's methods without
     * a cast.
     */
    public final RoundImageView roundPicImage;
    public final EditText nameEdit;
    public final ImageView nameContainer;

    protected PlaylistEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , ImageView picImage
        , RoundImageView roundPicImage
        , EditText nameEdit
        , ImageView nameContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.picImage = picImage;
        this.roundPicImage = roundPicImage;
        this.nameEdit = nameEdit;
        this.nameContainer = nameContainer;
    }
}
