/*
 * Gives typed access to the views of the holder_daily_item layout: a cover image, title and artist
 * texts, and like, favorite and menu buttons. The static inflate methods inflate that layout
 * through DataBindingUtil and cast the result to this type. A subclass passes in the views it has
 * located, and the protected constructor keeps them in final public fields. The root view has no
 * field here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.widget.RoundImageView;

public abstract class DailyItemBinding extends ViewDataBinding {

  public final ImageButton likeButton;

  public final ImageButton menuButton;

  public final RoundImageView coverImage;

  public final ImageButton favoriteButton;

  public final TextView artistText;

  public final TextView titleText;

  /**
   * Fields are assigned in parameter order. A subclass that swapped two of the ImageButton
   * arguments would wire the wrong button without any error.
   */
  protected DailyItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton likeButton, ImageButton menuButton, RoundImageView coverImage,
      ImageButton favoriteButton, TextView artistText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.menuButton = menuButton;
    this.coverImage = coverImage;
    this.favoriteButton = favoriteButton;
    this.artistText = artistText;
    this.titleText = titleText;
  }

  public static DailyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DailyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return ((DailyItemBinding)DataBindingUtil.inflate(inflater, R.layout.holder_daily_item, root, attachToRoot, bindingComponent));
  }

}
