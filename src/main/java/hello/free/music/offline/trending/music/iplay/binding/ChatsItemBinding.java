/*
 * Gives typed access to the views of the holder_chats_item layout: a cover image, a play/pause
 * button, a title, three preview texts and the constraint layout root. The static inflate methods
 * inflate that layout through DataBindingUtil and cast the returned binding to this type. A
 * subclass locates the views and hands them to the protected constructor, which keeps each one in
 * a final public field.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class ChatsItemBinding extends ViewDataBinding {

  public final RoundImageView coverImage;

  public final AppCompatImageView playPauseButton;

  public final TextView firstPreview;

  public final TextView secondPreview;

  public final TextView thirdPreview;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  /**
   * Each view is stored exactly as passed, so the subclass must supply arguments in this parameter
   * order. The three preview TextViews are told apart only by position, so swapping two of them
   * would still compile and run.
   */
  protected ChatsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundImageView coverImage, AppCompatImageView playPauseButton, TextView firstPreview,
      TextView secondPreview, TextView thirdPreview, ConstraintLayout rootLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playPauseButton = playPauseButton;
    this.firstPreview = firstPreview;
    this.secondPreview = secondPreview;
    this.thirdPreview = thirdPreview;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public static ChatsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the process-wide default binding component
    // held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChatsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Throws ClassCastException if the binding returned for this layout is not a ChatsItemBinding.
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ((ChatsItemBinding)DataBindingUtil.inflate(inflater, R.layout.holder_chats_item, root, attachToRoot, bindingComponent));
  }

}
