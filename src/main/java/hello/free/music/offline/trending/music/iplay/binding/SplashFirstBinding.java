/*
 * Holds typed references to the first splash screen's views: a guideline, a content container, a
 * button with its wrapping frame, and welcome, agree and private texts. The protected constructor
 * stores the views a subclass supplies in final public fields. No inflate helper is given here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SplashFirstBinding extends ViewDataBinding {

  public final Guideline guideline;

  public final Button firstButton;

  public final FrameLayout firstButtonWrapper;

  public final LinearLayout firstContent;

  public final TextView privateAgreeText;

  public final TextView privateText;

  public final TextView privateWelcomeText;

  /**
   * The three TextViews are matched to fields only by position: privateAgreeText, then
   * privateText, then privateWelcomeText.
   */
  protected SplashFirstBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Button firstButton, FrameLayout firstButtonWrapper,
      LinearLayout firstContent, TextView privateAgreeText, TextView privateText,
      TextView privateWelcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.firstButton = firstButton;
    this.firstButtonWrapper = firstButtonWrapper;
    this.firstContent = firstContent;
    this.privateAgreeText = privateAgreeText;
    this.privateText = privateText;
    this.privateWelcomeText = privateWelcomeText;
  }

}
