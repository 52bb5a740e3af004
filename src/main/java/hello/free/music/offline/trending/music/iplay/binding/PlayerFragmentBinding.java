/*
 * Holds typed references to the player screen's views: a toolbar, a player card, a preview image,
 * a recycler view and the constraint layout root. The protected constructor stores the views a
 * subclass supplies in final public fields. No inflate helper is provided here.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class PlayerFragmentBinding extends ViewDataBinding {

  public final ImageView previewImage;

  public final CardView playerCard;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  /**
   * Every parameter has a different type, so passing the views in the wrong order fails to
   * compile.
   */
  protected PlayerFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage, CardView playerCard, RecyclerView recyclerView,
      ConstraintLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.playerCard = playerCard;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

}
