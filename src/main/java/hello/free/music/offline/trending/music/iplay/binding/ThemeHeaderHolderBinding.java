/*
 * Exposes the header FrameLayout of the theme_header_holder layout and offers static inflate
 * helpers that build the view tree and binding together. The three-argument form supplies the
 * library's default binding component and calls the four-argument form. That form inflates
 * R.layout.theme_header_holder through DataBindingUtil and casts the result, which holds only
 * while that layout maps to this binding type.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class ThemeHeaderHolderBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout headerContainer;

    protected ThemeHeaderHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout headerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
    }

    public static ThemeHeaderHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ThemeHeaderHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ThemeHeaderHolderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.theme_header_holder, root, attachToRoot, bindingComponent);
    }

}
