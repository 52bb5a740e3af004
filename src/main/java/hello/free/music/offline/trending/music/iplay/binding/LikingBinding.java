/*
 * Gives typed access to the views of the holder_liking layout: a cover image, a video image, name,
 * status and progress texts, a progress bar, a linear container and a menu button. The static
 * inflate methods inflate the layout through DataBindingUtil and cast the result, using either the
 * default binding component or a given one. A subclass locates the views and passes them to the
 * protected constructor, which stores each one in a final public field.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class LikingBinding extends ViewDataBinding {

  public final RoundImageView coverImage;

  public final AppCompatImageButton menuButton;

  public final AppCompatImageView videoImage;

  public final LinearLayout progressContainer;

  public final ProgressBar taskProgress;

  public final TextView nameText;

  public final TextView progressText;

  public final TextView statusText;

  /**
   * The three TextViews are told apart only by position: nameText first, then progressText, then
   * statusText. Passing them in another order compiles but wires the wrong text views.
   */
  protected LikingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundImageView coverImage, AppCompatImageButton menuButton, AppCompatImageView videoImage,
      LinearLayout progressContainer, ProgressBar taskProgress, TextView nameText, TextView progressText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.menuButton = menuButton;
    this.videoImage = videoImage;
    this.progressContainer = progressContainer;
    this.taskProgress = taskProgress;
    this.nameText = nameText;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params. A binding of any other type for this layout causes a ClassCastException.
    return ((LikingBinding)DataBindingUtil.inflate(inflater, R.layout.holder_liking, root, attachToRoot, bindingComponent));
  }

}
