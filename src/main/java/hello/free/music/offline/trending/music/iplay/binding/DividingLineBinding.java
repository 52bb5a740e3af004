/*
 * Binding type for the holder_dividing_line layout, which exposes no child views. The static
 * inflate methods inflate that layout through DataBindingUtil and cast the result. The protected
 * constructor only forwards to ViewDataBinding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class DividingLineBinding extends ViewDataBinding {

  protected DividingLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DividingLineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DividingLineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Throws ClassCastException if the binding returned for this layout is not a
    // DividingLineBinding.
    return ((DividingLineBinding)DataBindingUtil.inflate(inflater, R.layout.holder_dividing_line, root, attachToRoot, bindingComponent));
  }

}
