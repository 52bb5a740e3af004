/*
 * Exposes a search bar's clear button and AutoClearFocusEditText input as final fields, which a
 * subclass fills through the protected constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.View;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.widget.AutoClearFocusEditText;

public abstract class SearchBarBinding2 extends android.databinding.ViewDataBinding {

    public final ImageView clearButton;

    public final AutoClearFocusEditText searchEdit;

    /**
     * Parameters come edit first, then button, unlike the field order above.
     */
    protected SearchBarBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AutoClearFocusEditText searchEdit, ImageView clearButton) {
        super(bindingComponent, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
    }
}
