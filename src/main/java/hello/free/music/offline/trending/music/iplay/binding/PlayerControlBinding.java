/*
 * Holds typed references to a player control row: a guideline, an image, an action button, title
 * and subtitle texts, and the constraint layout root. The protected constructor stores the views a
 * subclass supplies in final public fields. No inflate helper is provided here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PlayerControlBinding extends ViewDataBinding {

  public final Guideline guideline;

  public final ImageView imageView;

  public final ImageButton actionButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type, so they are distinguished only by their position in
   * this list.
   */
  protected PlayerControlBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, ImageButton actionButton,
      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
