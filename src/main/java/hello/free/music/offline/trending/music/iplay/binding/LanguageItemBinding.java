/*
 * Holds typed references to a language row's views: a selection image, a language text and the
 * relative layout root. The protected constructor sets all three once, from views a subclass
 * supplies. No inflate helper is offered here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LanguageItemBinding extends ViewDataBinding {

  public final ImageView selectImage;

  public final TextView languageText;

  public final RelativeLayout rootLayout;

  protected LanguageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView selectImage, TextView languageText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectImage = selectImage;
    this.languageText = languageText;
    this.rootLayout = rootLayout;
  }

}
