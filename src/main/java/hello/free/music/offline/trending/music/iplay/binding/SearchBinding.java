/*
 * Holds typed references to the search screen's views: back and clear images, the search edit
 * field, two background views and a frame for results. The protected constructor stores the views
 * a subclass supplies in final public fields.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SearchBinding extends ViewDataBinding {

  public final ImageView backImage;

  public final ImageView clearImage;

  public final EditText searchEdit;

  public final View editBackground;

  public final FrameLayout resultContent;

  public final View topBackground;

  /**
   * editBackground and topBackground are both plain Views, so they are told apart only by their
   * position in this list.
   */
  protected SearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView clearImage, EditText searchEdit, View editBackground,
      FrameLayout resultContent, View topBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.searchEdit = searchEdit;
    this.editBackground = editBackground;
    this.resultContent = resultContent;
    this.topBackground = topBackground;
  }

}
