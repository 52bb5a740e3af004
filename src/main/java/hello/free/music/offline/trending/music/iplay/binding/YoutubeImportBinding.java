/*
 * Abstract binding for the library_youtube_import layout that exposes a LinearLayout, a close
 * ImageView and a TextView. Two static inflate overloads build it through DataBindingUtil: the
 * short one fills in the default binding component and delegates to the long one, which inflates
 * the layout and casts the result.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class YoutubeImportBinding extends ViewDataBinding {

    public final LinearLayout libraryImport;
    public final ImageView closeButton;
    public final TextView importText;

    protected YoutubeImportBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , LinearLayout libraryImport, ImageView closeButton, TextView importText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.libraryImport = libraryImport;
        this.closeButton = closeButton;
        this.importText = importText;
    }
    /**
     * Passes whatever component DataBindingUtil holds as its default, which may be null if none
     * was set.
     */
    public static YoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the view is added to root; either way root supplies layout parameters
     * when it is not null.
     */
    public static YoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (YoutubeImportBinding)DataBindingUtil.inflate(inflater, R.layout.library_youtube_import, root, attachToRoot, bindingComponent);
    }
}
