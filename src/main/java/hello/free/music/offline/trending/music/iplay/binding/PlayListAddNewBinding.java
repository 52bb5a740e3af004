/*
 * Holds the single count text view of the item_play_list_add_new layout and inflates that layout
 * through DataBindingUtil, which picks the concrete subclass to build.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class PlayListAddNewBinding extends ViewDataBinding {

    public final TextView countText;

    /**
     * localFieldCount is forwarded untouched; the implementation passes 0 because it observes no
     * fields.
     */
    protected PlayListAddNewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TextView countText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.countText = countText;
    }

    public static PlayListAddNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListAddNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (PlayListAddNewBinding) DataBindingUtil.inflate(inflater, R.layout.item_play_list_add_new, root, attachToRoot, bindingComponent);
    }
}
