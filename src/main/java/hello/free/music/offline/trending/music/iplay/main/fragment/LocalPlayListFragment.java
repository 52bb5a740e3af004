/*
 * Shows one local playlist on top of BasePlayListFragment, such as recent plays, favorites,
 * downloads or a user-made list. It tailors the adapter, header text and popup menus to the value
 * of getLocalPlayListType. createDataManager and createAdapter supply the presenter and adapter
 * the base class works with. showMusicMenu and showPlayListMenu build their items afresh each time
 * they open, based on the track and the list type. Two EventBus handlers sit in front of the base
 * handler: database-change events are filtered per list type before being passed on, and the cover
 * is reloaded when a PlayListHolder2 event names this list.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;
import hello.free.music.offline.trending.music.iplay.e.PlayListHolder2;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenter;
import hello.free.music.offline.trending.music.iplay.main.playlist.LocalPlayListPresenter;
import hello.free.music.offline.trending.music.iplay.main.adapter.LocalMusicAdapter;

public class LocalPlayListFragment extends BasePlayListFragment<ILocalPlayList> {

    @Override
    protected PlayListPresenter createDataManager(ILocalPlayList playList) {
        // The presenter wraps the list passed in and is later reached through dataManager, for
        // example when favorites are reloaded in onEvent.
        return new LocalPlayListPresenter(playList);
    }

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(ILocalPlayList playList) {
        LocalMusicAdapter adapter = new LocalMusicAdapter(R.layout.local_music_item);
        // Reads the playList field rather than the parameter, so the field must already hold the
        // list when this runs.
        final LocalPlayListType playListType = this.playList.getLocalPlayListType();
        // Rows are forced active only for the recent-play list, and the favorite toggle is hidden
        // only in the favorites list.
        adapter.setForceActive(playListType == LocalPlayListType.RECENT_PLAY);
        adapter.setHideFavorite(playListType == LocalPlayListType.FAVORITE);
        return adapter;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // After the base listeners are set, the header's favorite icon is redrawn as a vertical
        // menu icon.
        binding.favoriteIcon.setImageResource(R.drawable.ic_vertical_menu_white);
    }

    @Override
    protected void updateAppBarScroll(boolean collapsed) {
        super.updateAppBarScroll(collapsed);
        // For custom and favorite lists the play button reads "add" while the app bar is collapsed
        // and "play" otherwise. The empty-state text is shown only while collapsed, for every
        // type.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM || playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            binding.playText.setText(collapsed ? R.string.common_add : R.string.common_play);
        }
        binding.emptyText.setVisibility(collapsed ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void showMusicMenu(View view, final Music music) {
        PopupMenu menu = PopupMenuHelper.showPopupMenu(getActivity(), view);
        Menu menuItems = menu.getMenu();
        // "Play next" is offered only when MusicUtils.canPlayMusic accepts the track. The
        // add-to-playlist, share and remove items are always added.
        if (MusicUtils.canPlayMusic(music)) {
            menuItems.add(SongMenuAction.PLAY_NEXT.titleId)
                    .setIcon(SongMenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            //以下一首播放
                            playService.insertMusicAfterCurrent(music);
                            // Returning false leaves the click unconsumed, as in every item of
                            // this menu.
                            return false;
                        }
                    });
        }
        menuItems.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //加入歌单
                        showPlayListSelect(music);
                        return false;
                    }
                });
        menuItems.add(SongMenuAction.SHARE.titleId)
                .setIcon(SongMenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //分享
                        ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
                        return false;
                    }
                });
        menuItems.add(SongMenuAction.REMOVE.titleId)
                .setIcon(SongMenuAction.REMOVE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //删除
                        int position = adapter.getData().indexOf(music);
                        if (position >= 0) {
                            adapter.remove(position);
                        }
                        // In the favorites list, removal is done by toggling the favorite flag.
                        // Other lists remove the track from the playlist, which requires playList
                        // to be a PlayList for the cast.
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                            MusicUtils.toggleFavorite(music);
                        } else {
                            MusicUtils.removeMusicFromPlayList((PlayList) playList, music, getSafeContext());
                        }
                        return false;
                    }
                });

        menu.show();
    }

    @Override
    public void onClick(View view) {
        // Tapping play on an empty list that is not the download list opens SelectPlayListFragment
        // with this list's id so songs can be added. Non-empty lists, download lists and other
        // views fall through to the base class.
        if (view.getId() == R.id.play && adapter.getData().isEmpty() && playList.getLocalPlayListType() != LocalPlayListType.DOWNLOAD) {
            Navigator.navigateToFragment(getActivity(), SelectPlayListFragment.class, SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId()));
        } else if (view.getId() == R.id.iv_favorite_playlist) {
            //弹出菜单
            showPlayListMenu(view);
        } else {
            super.onClick(view);
        }
    }

    private void showPlayListMenu(View view) {
        PopupMenu menu = PopupMenuHelper.showPopupMenu(getActivity(), view);
        Menu menuItems = menu.getMenu();
        // Batch management is always offered. Adding songs is offered only for custom and favorite
        // lists, and delete and edit only for custom lists.
        menuItems.add(SongMenuAction.BATCH_MANAGER.titleId)
                .setIcon(SongMenuAction.BATCH_MANAGER.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.navigateToFragment(getActivity(), PlayMusicManagerFragment.class, PlayMusicManagerFragment.newInstance((PlayList) playList));
                        return false;
                    }
                });

        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM || playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            menuItems.add(SongMenuAction.ADD_SONG.titleId)
                    .setIcon(SongMenuAction.ADD_SONG.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            //加入歌单
                            Navigator.navigateToFragment(getActivity(), SelectPlayListFragment.class, SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId()));
                            return false;
                        }
                    });
        }
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
            menuItems.add(SongMenuAction.DELETE.titleId)
                    .setIcon(SongMenuAction.DELETE.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FragmentActivity activity = getActivity();
                            // No dialog is shown when the activity is gone or finishing, since the
                            // builder needs a live activity.
                            if (activity == null || activity.isFinishing()) {
                                return false;
                            }
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.play_list_delete_title)
                                    .setMessage(R.string.play_list_delete_content)
                                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The playlist is deleted on an io thread, and
                                            // handleBackPress runs at once without waiting for
                                            // that work to finish.
                                            MusicUtils.deletePlayLists(new PlayList[]{(PlayList) playList})
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new DbChangedSubscriber<Void>());
                                            handleBackPress();
                                        }
                                    })
                                    .show();
                            return false;
                        }
                    });
            menuItems.add(SongMenuAction.EDIT.titleId)
                    .setIcon(SongMenuAction.EDIT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.navigateToFragment(getActivity(), PlayListEditFragment.class, PlayListEditFragment.createArguments((PlayList) playList));
                            return false;
                        }
                    });
        }
        menu.show();
    }


    @Override
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        // Events with an empty name are ignored.
        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // The recent-play list drops RECENT_PLAY_UPDATE_EVENT and RECENT_PLAY_ADD_EVENT, so those
        // events never reach the base handler for this list. The favorites list handles
        // MUSIC_FAVORITE_EVENT itself by releasing the presenter and reloading with
        // loadData(true). Every other case goes to the base class.
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            switch (eventName) {
                case "RECENT_PLAY_UPDATE_EVENT":
                case "RECENT_PLAY_ADD_EVENT":
                    //不做处理
                    return;
                default:
                    break;
            }
        } else if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            if (TextUtils.equals("MUSIC_FAVORITE_EVENT", eventName)) {
                dataManager.release();
                loadData(true);
                return;
            }
        }
        super.onEvent(event);
    }

    @Subscribe
    public void onEvent(PlayListHolder2 event) {
        // The cover is reloaded only when the event carries a playlist whose playing-list id
        // matches this one; all other events are ignored.
        if (event.playList == null) {
            return;
        }
        if (!TextUtils.equals(event.playList.getPlayingListId(), playList.getPlayingListId())) {
            return;
        }
        loadCover();
    }
}
