/*
 * Provides the shared screen for offline song lists, with subclasses supplying the list name, the
 * loading step and deletion. A tap on a row plays the adapter's list from that row, a row's menu
 * offers play next, add to playlist, share and delete, and the play-all control pauses, resumes or
 * starts this list. Playback callbacks refresh the rows and the play-state icon. Database change
 * events reload the list at once when it is visible, or set pendingRefresh so that onStart or the
 * next visibility change reloads it.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.a.a.EventBusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.AbstractPlayerBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.base.CommonTitleFragment;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikeMusicAdapter;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

import java.util.List;

public abstract class BaseOfflineMusicFragment
    extends BasePlayerFragment<AbstractPlayerBinding>
    implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

  protected BaseQuickAdapter<Music, BaseViewHolder> adapter;
  /**
   * Set by onEvent when data changed while the page was hidden; onStart and setUserVisibleHint
   * reload when it is true.
   */
  protected boolean pendingRefresh = false;
  /**
   * Left for subclasses to hold their load; unsubscribed in onDestroy so it does not outlive the
   * fragment.
   */
  protected Subscription subscription;

  @Override public void onStart() {
    super.onStart();
    if (this.pendingRefresh) {
      showLoadError();
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && this.pendingRefresh) {
      showLoadError();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  protected abstract void deleteMusic(Music music);

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // The empty-list view sends the user to the home screen of MainActivity, reusing the top
      // instance, then closes the enclosing title fragment.
      case R.id.empty_layout:
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FRAGMENT_OPEN", HomeFragment.class.getName());
        getActivity().startActivity(intent);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CommonTitleFragment) {
          ((CommonTitleFragment) parentFragment).handleBackPress();
        }
        break;
      case R.id.iv_play_all:
        if (playService == null) {
          break;
        }
        // If this list is already the one playing, the control toggles pause and resume; otherwise
        // it replaces the queue with the adapter's songs from the first one.
        if (TextUtils.equals(getCurrentListName(), AppPreferences.getPlayingListId())) {
          if (PlayerPopupManager.getInstance().isPlaybackActive()) {
            playService.pause();
          } else {
            playService.resume();
          }
        } else {
          playService.setPlayListFromSource(null, adapter.getData(), 0);
        }
        break;
      default:
        break;
    }
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The song is captured once so every menu action works on the row that was tapped.
    final Music music = (Music)adapter.getData().get(position);
    final PopupMenu menu = PopupMenuHelper.showPopupMenu(getActivity(), view);
    Menu mMenu = menu.getMenu();

    mMenu.add(SongMenuAction.PLAY_NEXT.titleId)
        .setIcon(SongMenuAction.PLAY_NEXT.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(MenuItem item) {
            if (playService != null) {
              playService.insertMusicAfterCurrent(music);
            }
            // Each menu listener returns false and so leaves the click unconsumed.
            return false;
          }
        });
    mMenu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
        .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(MenuItem item) {
            Navigator.navigateToFragment(getActivity(),
                PlayListSelectFragment.class,
                PlayListSelectFragment.newInstance(music));
            return false;
          }
        });
    mMenu.add(SongMenuAction.SHARE.titleId)
        .setIcon(SongMenuAction.SHARE.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(MenuItem item) {
            ShareUtils.shareText(getActivity(),getString(R.string.app_share_content,"https://share.example/app"));

            return false;
          }
        });
    mMenu.add(SongMenuAction.DELETE.titleId)
        .setIcon(SongMenuAction.DELETE.iconId)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(MenuItem item) {
            // Skips the confirmation dialog if the activity cannot show one; deletion only happens
            // on the positive button.
            if (!DialogUtils.isActivityValid(getActivity())) {
              return false;
            }
            new AlertDialog.Builder(getActivity()).setTitle(R.string.play_music_delete_title)
                .setMessage(R.string.play_music_delete_content)
                .setNegativeButton(R.string.common_cancel,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    deleteMusic(music);
                  }
                })
                .show();
            return false;
          }
        });
    menu.show();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (playService != null) {
      List<Music> list = this.adapter.getData();
      // An empty list is ignored, so the play request never gets an out-of-range position.
      if (list.size() <= 0) {
        return;
      }
      // The ListPlaceholder event is posted before the new queue is handed to the service.
      EventBusManager.getInstance().postEvent(new ListPlaceholder());
      playService.setPlayListAt(list, position);
    }

  }

  @Override protected void onServiceBound() {
    // The service can bind before the views exist, so the UI update waits for the binding.
    if (binding != null) {
      updateCurrentMusic(playService.getCurrentMusic());
    }
  }

  @Override protected void initViews() {
    // LikeMusicAdapter is cast raw to BaseQuickAdapter to fit the field's Music type.
    adapter = (BaseQuickAdapter) new LikeMusicAdapter(R.layout.like_music_item);
    binding.playlistRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter.bindToRecyclerView(binding.playlistRecycler);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    binding.titleText.setText(getString(R.string.play_list_play_all,
        0
    ));
    // The play-state icon starts disabled, and the title shows a count of 0 until a subclass loads
    // data.
    binding.shuffleIcon.setEnabled(false);
    binding.shuffleIcon.setOnClickListener(this);
    binding.prevIcon.setOnClickListener(this);
    binding.constraintRoot.setOnClickListener(this);
    binding.repeatIcon.setOnClickListener(this);
    // Runs the subclass's first load as soon as the views are wired.
    showLoadError();
  }

  protected abstract void showLoadError();

  @Override protected int getLayoutId() {
    return R.layout.fragment_liked_music;
  }

  @Override public void onPrepared() {
    if (playService != null) {
      updateCurrentMusic(playService.getCurrentMusic());
    }
  }

  @Override
  public void onPlayerStart() {
    if (playService != null) {
      updateCurrentMusic(playService.getCurrentMusic());
    }
  }

  @Override
  public void onPlayListCleared() {
    adapter.notifyDataSetChanged();
  }



  // Reload right away when visible, otherwise on the next time the page is shown.
  @Subscribe
  public void onEvent(DbChangedSubscriber dbChangedSubscriber) {
    if (this.getUserVisibleHint()) {
      showLoadError();
    } else {
      pendingRefresh = true;
    }
  }

  private void updateCurrentMusic(Music music) {
    // Does nothing without a service or a current song; otherwise it redraws the rows and syncs
    // the play icon.
    if (playService != null && music != null) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      updatePlayButton(PlayerPopupManager.getInstance().isPlaybackActive());
    }
  }


  private void updatePlayButton(boolean playing) {
    // The icon shows playing only when this list is the one playing; for any other list it stays
    // unselected.
    if (TextUtils.equals(getCurrentListName(), AppPreferences.getPlayingListId())) {
      binding.shuffleIcon.setSelected(playing);
    } else {
      binding.shuffleIcon.setSelected(false);
    }
  }

  protected abstract String getCurrentListName();
}
