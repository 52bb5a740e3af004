/*
 * Base screen for selecting items from a list under a toolbar that always carries status bar
 * padding. onCreate sets up an empty selection list, and initViews runs the toolbar setup, then
 * the subclass's content views, then the subclass's data load.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.AbstractPlaylistSelectBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectedFragment<T> extends BaseFragment<AbstractPlaylistSelectBinding> implements View.OnClickListener {
  /**
   * Created empty in onCreate and filled by subclasses as items are picked.
   */
  protected List<T> selectedItems;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_like_manager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;
    selectedItems = new ArrayList<>();
  }


  @Override
  protected void initViews() {
    initToolbar();
    // Content views are built before loadData so that loaded data has views to go into.
    initContentViews();
    loadData();
  }

  @Override
  protected boolean needsStatusBarPadding() {
    return true;
  }

  @Override
  protected View getRootView() {
    return binding.toolbar;
  }

  protected void setToolbarTitle(String title) {
    binding.toolbar.setTitle(title);
  }

  private void initToolbar() {
    // The toolbar's navigation icon acts like the back button.
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBackPress();
      }
    });
  }

  protected abstract void loadData();

  protected abstract void initContentViews();

}
