/*
 * Holds the search screen's views: the back and clear images, the search EditText, two FrameLayout
 * containers for history and results, and the youtubeLayout row with its youtubeText label.
 * SearchBarBindingImpl maps these views and passes them to the protected constructor, which only
 * stores them.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for fragment_search: the search bar over the history and result containers.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    // views
    public final ImageView backImage;
    public final ImageView clearImage;
    public final EditText searchEdit;
    /**
     * historyContent and resultContent get no content from this class, so a caller must fill them
     * or swap what they show.
     */
    public final FrameLayout historyContent;
    public final FrameLayout resultContent;
    public final LinearLayout youtubeLayout;
    public final TextView youtubeText;

    protected SearchBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImage
        , ImageView clearImage
        , EditText searchEdit
        , FrameLayout historyContent
        , FrameLayout resultContent
        , LinearLayout youtubeLayout
        , TextView youtubeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.clearImage = clearImage;
        this.searchEdit = searchEdit;
        this.historyContent = historyContent;
        this.resultContent = resultContent;
        this.youtubeLayout = youtubeLayout;
        this.youtubeText = youtubeText;
    }
}
