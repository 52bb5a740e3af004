/*
 * Shows the music library as an expandable list of playlist rows, and routes taps on rows and row
 * buttons to navigation, playback, playlist creation, YouTube import or per-playlist popup menus.
 * Reloading goes through showLoadError, which passes isOfflineMode to the presenter built in
 * onCreate and clears needsRefresh. Rows reach the screen only through showPlayLists, which
 * replaces the adapter data. EventBus events either patch the adapter in place or request a
 * reload, and a reload that arrives while the fragment is hidden is deferred through needsRefresh
 * until onResume or setUserVisibleHint finds it visible. Player callbacks from the base class only
 * refresh the adapter's playing state.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.business.stats.StatsReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseDialog;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerViewBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.base.CommonTitleFragment;
import hello.free.music.offline.trending.music.iplay.c.AddPlaylistDialog;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.data.ControllerItem;
import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.e.ConfigPlaceholder;
import hello.free.music.offline.trending.music.iplay.e.PlayListHolder2;
import hello.free.music.offline.trending.music.iplay.main.playlist.LocalPlayListPresenter2;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListEditContract;
import hello.free.music.offline.trending.music.iplay.main.adapter.PlayListAdapter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueFactory;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.youtube.YouTubeImportManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "我的音乐库"界面UI
 */
public class MyLibraryFragment extends BasePlayerFragment<RecyclerViewBaseBinding> implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        PlayListEditContract.PlayListEditPresenter {
    /**
     * Assigned once in setupRecyclerView, so it is null until initViews first runs; that is why
     * the event and player callbacks check it before use.
     */
    private PlayListAdapter adapter;
    /**
     * Built in onCreate with this fragment passed in, driven from showLoadError and the
     * create-playlist dialog, and unsubscribed in onDestroy.
     */
    private PlayListEditContract.PlayListEditView presenter;
    private boolean needsRefresh = false; //不可见时收到更新事件，等可见时再刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initViews, so one presenter lasts for the whole fragment
        // instance even if the view is rebuilt; onDestroy is its matching release.
        presenter = new LocalPlayListPresenter2(this);
    }

    @Override
    protected void initViews() {
        // Order matters: setupRecyclerView assigns adapter, which showPlayLists dereferences
        // without a check, so it runs before showLoadError requests data.
        setupRecyclerView();
        showLoadError();
    }

    @Override
    public void showPlayLists(List<MultiItemEntity> playLists) {
        // A null or empty delivery keeps the rows already shown instead of clearing them.
        if(playLists != null && playLists.size() > 0) {
            adapter.replaceData(playLists);
            // Groups are expanded right after the replace so every section's child rows show
            // without a tap.
            adapter.expandAll();
        }
    }

    @Override
    public void deletePlayList(PlayList playList) {
        // Shows the playlist's display name, reloads the library, then opens that playlist's
        // screen.
        Toast.makeText(getSafeContext(), playList.getDisPlayName(), Toast.LENGTH_SHORT).show();
        showLoadError();
        //跳转到详情界面显示
        Navigator.openPlayList(getActivity(), playList);
    }

    @Override
    public void renamePlayList(String name) {
        // The name is formatted into the already-exists message; only the user is told, and no
        // data changes here.
        Toast.makeText(getSafeContext(), getString(R.string.play_list_already_existed, name),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a reload that was deferred while the fragment was hidden; without this, a
        // background update would not show until the next event.
        if (needsRefresh) {
            showLoadError();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers becoming visible without a resume, such as a page switch in a pager, where
        // onResume does not fire.
        if (isVisibleToUser && needsRefresh) {
            showLoadError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the creation in onCreate, so the presenter's subscriptions end with the
        // fragment itself, not with its view.
        presenter.unsubscribe();
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        String eventName = event.getEventName();
        // The early return also guards the switch below, because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        switch (eventName) {
            case "RECENT_PLAY_ADD_EVENT": //刷新最近播放
                // Only the recent-play section is refreshed instead of a full reload.
                if (adapter != null) {
                    adapter.refreshRecentPlayList();
                }
                break;
            // Recent-play updates and favorite changes redraw every row with payload 1, so rows
            // are rebound in place rather than replaced; with no rows the call is skipped.
            case "RECENT_PLAY_UPDATE_EVENT":
            case "MUSIC_FAVORITE_EVENT":
                if(adapter != null && adapter.getData().size() > 0) {
                    adapter.notifyItemRangeChanged(0,adapter.getItemCount(), 1);
                }
                break;
            // Any other database event reloads the whole library, but only when resumed and
            // visible; otherwise needsRefresh records the owed reload for onResume or
            // setUserVisibleHint.
            default:
                if (isResumed() && getUserVisibleHint()) {
                    showLoadError();
                } else {
                    needsRefresh = true;
                }
        }
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Returns at once here because isOfflineMode is false; only OfflineFragment gets past this
        // check.
        if(!isOfflineMode()) {
            return;
        }
        if ("NEW_MUSIC_ADDED".equals(event)) {
            adapter.refreshLocalPlayList();
        }
    }


    // 播放列表更新时刷新对应条目
    @Subscribe
    public void onEvent(PlayListHolder2 playListHolder) {
        // Updates only the entry for the posted playlist, without a full reload.
        if(adapter != null) {
            adapter.updatePlayList(playListHolder.playList);
        }
    }

    private void setupRecyclerView() {
        // Guarded so that a repeated initViews does not replace the adapter and lose its listeners
        // and data; a re-created list gets that adapter again.
        if (adapter == null) {
            adapter = new PlayListAdapter();
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
        }
        // Set on every call so a rebuilt RecyclerView is wired again; a layout manager can belong
        // to only one RecyclerView, hence a new one each time.
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Returns false here; the value is passed to the presenter on each reload and gates the
     * NEW_MUSIC_ADDED handler.
     */
    protected boolean isOfflineMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_library;
    }

    @Override
    public void setPresenter(PlayListEditContract.PlayListEditView presenter) {

    }

    /**
     * Every reload in this class goes through here; clearing needsRefresh stops a reload that has
     * already run from being repeated on the next resume or visibility change.
     */
    public void showLoadError() {
        presenter.setEditable(isOfflineMode());
        needsRefresh = false;
    }

    @Override
    protected void onServiceBound() {
        // onMusicChanged does not read the track, so this call just refreshes the playing state
        // now that playService is set.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Does nothing until the service is bound.
        if (playService != null) {
            if(adapter != null)
            adapter.refreshPlayingState();
        }
    }

    @Override
    public void onPrepared() {
        if(adapter != null)
        adapter.refreshPlayingState();
    }

    @Override
    public void onPlayerStart() {
        if(adapter != null)
            adapter.refreshPlayingState();
    }

    @Override
    public void onPlayListCleared() {
        // A cleared queue can affect any row, so the whole list is redrawn rather than only the
        // playing state.
        if(adapter != null)
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayError() {
        // Keeps the base class handling, then refreshes the playing indicators through
        // refreshAdapter.
        super.onPlayError();
        refreshAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions at or past the data size are ignored; with 5 items, position 5 returns before
        // getItem.
        if(this.adapter.getData().size()<=position){
            return;
        }
        // Uses the field this.adapter, since the parameter of the same name hides it.
        MultiItemEntity item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        // -4: 全部本地歌曲条目, -1: 新建播放列表条目
        if (item.getItemType() == -4) {
            Navigator.navigateToFragment(getActivity(), CommonTitleFragment.class, CommonTitleFragment.createArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        } else if (item.getItemType() == -1) {
            showCreatePlaylistDialog();
        } else if(item instanceof ILocalPlayList) {
                ILocalPlayList playList = (ILocalPlayList) item;
                // The download list goes to the liked-music screen and is counted with a stats
                // report; any other local list opens its own screen.
                if(playList.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
                    StatsReporter.report(getSafeContext(), "从offline页进入下载中心的次数");
                    Navigator.openLikedMusic(getActivity(), null, false);
                } else {
                    Navigator.openPlayList(getActivity(), playList);
                }
        } else if(item instanceof IOnlinePlayList) {
            // Rows matching none of these branches do nothing on tap.
            IOnlinePlayList playList = (IOnlinePlayList) item;
            Navigator.openPlayList(getActivity(), playList);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looked up before the switch, so the item may be null or of any row type, and each case
        // checks the type it needs.
        MultiItemEntity multiItem = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.library_youtube_import: {
                // The permission result comes back through onRequestPermissionsResult to the same
                // helper.
                MyLibraryPermissionHelper.requestAccounts(this);
                break;
            }
            case R.id.youtube_import_close: {
                //关闭引导界面
                PrefsUtils.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIBRARY_CLOSE", true);
                // The list is reloaded after the flag is stored.
                showLoadError();
                break;
            }
            case R.id.add_playlist_btn: {
                showCreatePlaylistDialog();
                break;
            }
            case R.id.playlist_sort_btn: {
                if (multiItem instanceof ControllerItem) {
                    ControllerItem item = (ControllerItem) multiItem;
                    // newInstance gets true only when the header's itemId is the custom-playlist
                    // title string id.
                    Navigator.navigateToFragment(getActivity(), PlayListManagerFragment.class,
                            PlayListManagerFragment.newInstance(item.itemId == R.string.play_list_custom_title));
                }
                break;
            }
            case R.id.iv_play: {
                // A row that is not a playlist passes null, which playPlayList maps to the fixed
                // local list id and hands to PlayQueueFactory.create.
                if (multiItem instanceof IPlayList) {
                    playPlayList((IPlayList) multiItem);
                } else {
                    playPlayList((IPlayList)null);
                }
                break;
            }
            case R.id.iv_play_list_menu: {
                // Local and online playlists get different menus; other rows get none.
                if (multiItem instanceof PlayList) {
                    showPlayListMenu((PlayList) multiItem, view);
                } else if (multiItem instanceof OnlinePlayList) {
                    showOnlinePlayListMenu((OnlinePlayList) multiItem, view);
                }
                break;
            }
        }
    }

    /**
     * Pressing play on the list that is already playing toggles pause and resume; any other list
     * replaces the queue. For example, if the stored playing id equals this list's id and playback
     * is active, it pauses.
     */
    public void playPlayList(IPlayList playListItem) {
        // Without a bound service nothing happens, not even the queue switch.
        if (playService == null) {
            return;
        }
        // A null item stands for the local songs list, so its id is the fixed
        // "LOCAL_PLAY_LIST_ID".
        String playingListId = playListItem != null ? playListItem.getPlayingListId() : "LOCAL_PLAY_LIST_ID";
        if (TextUtils.equals(AppPreferences.getPlayingListId(), playingListId)) {
            if (PlayerPopupManager.getInstance().isPlaybackActive()) {
                pausePlayback();
            } else {
                playService.resume();
            }
        } else {
            // Playback of the new queue starts at position 0; the second argument is passed as
            // null.
            playService.setPlayListFromSource(PlayQueueFactory.create(playListItem), null, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the import manager after the base class, with this fragment as
        // the host.
        YouTubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded to the helper together with the request code.
        MyLibraryPermissionHelper.onAccountPermissionResult(this, requestCode, grantResults);
    }

    public void startYoutubeImport() {
        // The importing flag turns repeated taps into no-ops while an import runs; it is set, and
        // signed-in reset to false, before startImport is called.
        if (!YouTubeImportManager.getInstance().isImporting()) {
            YouTubeImportManager.getInstance().setImporting(true);
            YouTubeImportManager.getInstance().setSignedIn(false);
            YouTubeImportManager.getInstance().startImport(this);
        }
    }

    @Subscribe
    public void onEvent(ConfigPlaceholder configPlaceholder) {
        // Reloads at once even when hidden, unlike the deferred branch in
        // onEvent(DbChangedSubscriber).
        showLoadError();
    }

    public void requestAccountPermission() {
        // The Runnable calls requestAccounts on this fragment; MyLibraryFragment.this is needed
        // because plain this would be the anonymous class.
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                MyLibraryPermissionHelper.requestAccounts(MyLibraryFragment.this);
            }
        });
    }

    public void showAccountPermissionDialog() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    private void refreshAdapter() {
        if(adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    public void showCreatePlaylistDialog() {
        Activity activity = getActivity();
        // Skipped when detached or finishing, since a dialog cannot be shown for such an activity.
        if (activity != null && !activity.isFinishing()) {
            new AddPlaylistDialog(getActivity()).setInputCallback(new BaseDialog.InputCallback() {
                @Override
                public void onInput(Object content) {
                    String name = String.valueOf(content);
                    // The two checks reject both "" and whitespace-only input such as "   " with a
                    // toast; any other text goes to presenter.showMessage.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                        Toast.makeText(getSafeContext(), R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.showMessage(name);
                    }
                }
            }).setCancelable(true).show(getActivity());
        }
    }

    private void showPlayListMenu(final PlayList playList, View anchorView) {
        if (playList == null) {
            return;
        }
        // Add-to-playlist and add-song are always added; delete is added only for custom
        // playlists.
        PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), anchorView);
        Menu menu = popupMenu.getMenu();
        menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // getMusics is cast to ArrayList because newInstance takes that type.
                Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class,
                        PlayListSelectFragment
                                .newInstance((ArrayList<Music>) playList.getMusics()));
                // Returning false leaves the menu's default click handling in place.
                return false;
            }
        });
        menu.add(SongMenuAction.ADD_SONG.titleId).setIcon(SongMenuAction.ADD_SONG.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.navigateToFragment(getActivity(), SelectPlayListFragment.class,
                                SelectPlayListFragment
                                        .createArguments(playList.getPlayListId()));
                        return false;
                    }
                });
        // Built-in types, such as the download list, get no delete entry.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
            menu.add(SongMenuAction.DELETE.titleId).setIcon(SongMenuAction.DELETE.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.play_list_delete_title)
                                        .setMessage(R.string.play_list_delete_content)
                                        .setNegativeButton(R.string.common_cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setPositiveButton(R.string.common_delete,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        // Deletion runs on the io scheduler and its result
                                                        // is observed on the main thread by a
                                                        // DbChangedSubscriber, the same type this fragment
                                                        // receives as an event.
                                                        MusicUtils.deletePlayLists(new PlayList[]{
                                                                playList
                                                        })
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new DbChangedSubscriber<Void>());
                                                    }
                                                })
                                        .show();
                            }
                            return false;
                        }
                    });
        }

        popupMenu.show();
    }

    /**
     * Online playlists offer only delete, behind the same confirmation dialog as custom local
     * ones.
     */
    private void showOnlinePlayListMenu(final OnlinePlayList playList, View anchorView) {
        if (playList == null) {
            return;
        }
        PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), anchorView);
        Menu menu = popupMenu.getMenu();
        menu.add(SongMenuAction.DELETE.titleId).setIcon(SongMenuAction.DELETE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.play_list_delete_title)
                                    .setMessage(R.string.play_list_delete_content)
                                    .setNegativeButton(R.string.common_cancel,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setPositiveButton(R.string.common_delete,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // Same threading as the local deletion: io scheduler
                                                    // for the work, main thread for the subscriber.
                                                    MusicUtils.deleteOnlinePlayLists(new OnlinePlayList[]{
                                                            playList
                                                    })
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new DbChangedSubscriber<OnlinePlayList>());
                                                }
                                            })
                                    .show();
                        }
                        return false;
                    }
                });
        popupMenu.show();
    }
}
