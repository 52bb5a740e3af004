/*
 * Shows the online home page as one list and routes taps on its nested item adapters to the
 * playback service, the favorites store, the download engine and a popup menu. initViews builds
 * the presenter, wires the clickable empty layout for retry, creates the list adapter and asks the
 * presenter to load the home page. showHome and showError, the contract's view methods, hide the
 * loading layout and then fill the list or show the retry text. Playback callbacks and event-bus
 * events only redraw rows or their playing state. Downloads go through the stored pendingMusic,
 * which startDownload hands to the download engine after the storage permission flow.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.a.a.EventBusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.AbstractEmptyRecyclerBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.e.DisabledState;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.e.StatusCode;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.main.playlist.HomeContract;
import hello.free.music.offline.trending.music.iplay.main.playlist.HomePresenter;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineArtistAdapter;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineCommonItemAdapter;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineDailyItemAdapter;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineMusicAdapter;
import hello.free.music.offline.trending.music.iplay.main.adapter.RecommendationItemAdapter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.playlist.CustomVideoPlayList;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueFactory;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.util.TextFormatUtils;
import hello.free.music.offline.trending.music.iplay.widget.FloatLikeView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 在线音乐主页
 */
public class HomeFragment extends BasePlayerFragment<AbstractEmptyRecyclerBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, HomeContract.View2 {

    /**
     * Null until setupRecyclerView runs, which is why the playback callbacks and event handlers
     * check it before use.
     */
    private OnlineMusicAdapter adapter;

    /**
     * 统一管理歌曲下载和点赞
     */
    private Music pendingMusic;

    /**
     * Built in initViews rather than received through setPresenter, and unsubscribed in onDestroy.
     */
    private HomeContract.Presenter presenter;
    /**
     * When true, the next visibility change posts one full redraw of the list and clears the flag.
     */
    private boolean needsRefresh;

    /**
     * 悬浮View
     */
    private FloatLikeView floatLikeView;

    /**
     * The argument is ignored; the fragment keeps the presenter it builds itself in initViews.
     */
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadOnlineData, at the end of this method, calls
        // loadHome on it.
        presenter = new HomePresenter(getSafeContext(), this);
        //点击加载
        binding.emptyLayout.setOnClickListener(this);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        floatLikeView = ((MainActivity) getActivity()).getLikeFloatButton();

        setupRecyclerView();

        //加载主页在线音乐
        loadOnlineData();
    }

    /**
     * 获取权限后处理当前歌曲
     */
    public void startDownload() {
        // Enqueues whatever downloadMusic stored last, so a later download tap before this runs
        // replaces the earlier song.
        MusicDownloadEngine.getInstance().enqueueFrom(getActivity(), pendingMusic);
    }

    /**
     * 请求SD卡权限
     */
    public void requestStoragePermission() {
        //调用通用权限申请
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                //继续调用SD卡Fragment相关权限
                HomePermissionHelper.requestStorage(HomeFragment.this);
            }
        });
    }

    /**
     * 显示权限申请提醒
     */
    public void showStoragePermissionDialog() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    /**
     * 权限获取结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the result goes to the same helper that issued the storage
        // request in downloadMusic and requestStoragePermission.
        HomePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void showHome(List<MultiItemEntity> list) {
        // replaceData swaps the whole list, and the loading layout is hidden only once the rows
        // are in place.
        adapter.replaceData(list);
        binding.loadingLayout.linearContainer.setVisibility(View.GONE);

        //数据回来后我们需要发送状态码
        EventBusManager.getInstance().postEvent(new StatusCode());
    }

    @Override
    public void showError(String msg) {
        // The empty layout shown here is the one onClick listens to, so tapping it reruns
        // loadOnlineData.
        binding.loadingLayout.linearContainer.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        //处理文字颜色
        String text = getString(R.string.play_list_online_empty);
        String errorText = getString(R.string.play_list_online_empty_replace);

        // highlightText gets the full message, the part to mark, a 14dp text size converted to
        // pixels and the primary color; the last argument is passed as it stands.
        binding.tvEmpty.setText(TextFormatUtils.highlightText(text, errorText, DensityUtil.dpToPx(14.0F), ContextCompat
                .getColor(getSafeContext(), R.color.colorPrimary), 34));
    }

    /**
     * 刷新Timer 数据
     */
    @Override
    public void refreshTimer() {
        if (adapter != null) {
            // Redraws only position 0 with a payload, letting the adapter do a partial bind of the
            // first row instead of rebinding it fully.
            adapter.notifyItemChanged(0, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is consumed on any visibility change, whether the page is being shown or
        // hidden.
        if (needsRefresh) {
            needsRefresh = false;
            if (!isDetached()) {
                //在主线程刷新数据
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onServiceBound() {
        // Once the service is bound, the rows can show which list is playing.
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initViews never ran, so the check keeps destruction from throwing.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Whole-row taps are handled only for daily song rows, and only while the play service is
        // bound; taps from any other adapter do nothing. The parameter shadows the adapter field.
        if (adapter instanceof OnlineDailyItemAdapter && playService != null) {
            OnlineDailyItemAdapter dailyAdapter = (OnlineDailyItemAdapter) adapter;
            //获取歌曲和判断是否可以直接播放
            if (MusicUtils.canPlayMusic(dailyAdapter.getData().get(position))) {
                playService.setPlayListFromSource(null, dailyAdapter.getData(), position);
                EventBusManager.getInstance().postEvent(new ListPlaceholder());
            } else {
                Navigator.openWebWithMusic(getActivity(), position, dailyAdapter.getData());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each playlist-like adapter funnels into playPlayList with the tapped view, so the
        // selected state of that view decides between pausing and starting.
        if (adapter instanceof OnlineCommonItemAdapter) {
            OnlineSecondType type = ((OnlineCommonItemAdapter) adapter).getData().get(position);
            // A common item plays only the first playlist of its type, so its playlist list must
            // hold at least one entry.
            playPlayList(view, type.getPlayListData().get(0), type.isCustom());
        } else if (adapter instanceof RecommendationItemAdapter) {
            //播放推荐的音乐播放列表
            playPlayList(view, (PlayListData) ((RecommendationItemAdapter) adapter).getData().get(position), false);
        } else if (adapter instanceof OnlineArtistAdapter) {
            //点击在线专辑的时候播放专辑列表
            playPlayList(view, ((OnlineArtistAdapter) adapter).getData().get(position), false);
        } else if (adapter instanceof OnlineDailyItemAdapter) {
            OnlineDailyItemAdapter dailyAdapter = ((OnlineDailyItemAdapter) adapter);
            //下载
            if (view.getId() == R.id.ib_like) {
                downloadMusic(dailyAdapter.getData().get(position));
            }

            if (view.getId() == R.id.iv_favorite) {
                //切换歌曲的收藏状态
                Music music = dailyAdapter.getData().get(position);
                // Favorite membership is flipped in DataManager first, and then
                // MusicUtils.toggleFavorite is called on the same song.
                if (DataManager.getInstance().containsMusic(music)) {
                    DataManager.getInstance().removeMusic(music);
                } else {
                    DataManager.getInstance().addMusic(music);
                }
                MusicUtils.toggleFavorite(music);
            } else if (view.getId() == R.id.ib_menu) {
                //显示歌曲的弹窗
                showMusicMenu(view, dailyAdapter.getData().get(position));
            } else if (view.getId() == R.id.iv_play) {
                //点击歌曲进行播放
                if (playService == null) {
                    return;
                }
                // A selected play button marks the row whose list is playing, so tapping it
                // pauses.
                if (view.isSelected()) {
                    pausePlayback();
                } else {
                    //获取当前的音频列表Id，判断第一项的音乐和播放的音乐是否一致，如果一致，判断
                    //现在的状态是否停止
                    String currentId = AppPreferences.getPlayingListId();
                    List<Music> list = dailyAdapter.getData();
                    // The saved playing-list id is compared with the first song's list id. For an
                    // empty list the right side is null, which matches only when no id is saved,
                    // because TextUtils.equals(null, null) is true.
                    if (TextUtils.equals(currentId, list.size() > 0 ? list.get(0).getPlayingListId() : null)) {
                        // Same list: playback is paused if it is active and resumed otherwise,
                        // without rebuilding the queue.
                        if (PlayerPopupManager.getInstance().isPlaybackActive()) {
                            pausePlayback();
                        } else {
                            playService.resume();
                        }
                    } else {
                        //播放当前列表
                        playService.setPlayListFromSource(dailyAdapter.getListener(), dailyAdapter.getData(), position);
                        //刷新的是OnlineAdapter的样式
                        refreshAdapter();
                    }
                }
            }
        }
    }

    /**
     * This callback and the three after it call super first and then redraw the playing state, so
     * the row indicators follow the player.
     */
    @Override
    public void onMusicChanged(Music music) {
        super.onMusicChanged(music);
        refreshAdapter();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        refreshAdapter();
    }

    @Override
    public void onPlayerStart() {
        super.onPlayerStart();
        refreshAdapter();
    }

    @Override
    public void onPlayError() {
        super.onPlayError();
        refreshAdapter();
    }

    /**
     * 开启或停止Banner的Timer
     */
    @Subscribe
    @Override
    public void onEvent(String event) {
        // Events are ignored while the fragment is detached or before initViews creates the
        // presenter, and a null event is ignored as well.
        if (!isAdded() || presenter == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only these two keys reach the presenter, the first leading to loadBanners and the second
        // to loadGenres; any other string falls through with no effect.
        switch (event) {
            case "START_ONLINE_BANNER_TIMER":
                //开启Timer
                presenter.loadBanners();

                break;
            case "STOP_ONLINE_BANNER_TIMER":
                presenter.loadGenres();
                break;
        }
    }

    /**
     * 收藏状态改变，那么我们刷一下
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        if (adapter == null) {
            return;
        }
        // Only the favorite event refreshes the daily songs; other database change events leave
        // the list as it is.
        if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
            //刷新OnlineDaily列表
            adapter.refreshDailySongs();
        }
    }

    /**
     * 刷新adapter
     */
    @Subscribe
    public void onEvent(DisabledState event) {
        // A DisabledState event forces a full rebind of every row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示歌曲的Menu弹窗
     *
     * @param from  从哪里开始发起操作
     * @param music 当前歌曲
     */
    private void showMusicMenu(View from, final Music music) {
        final PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), from);
        Menu menu = popupMenu.getMenu();

        // The play-next entry is offered only for songs canPlayMusic accepts; the add-to-playlist
        // and share entries are always added.
        if (MusicUtils.canPlayMusic(music)) {
            menu.add(SongMenuAction.PLAY_NEXT.titleId)
                    .setIcon(SongMenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // With no bound service the entry does nothing. Returning false leaves
                            // the click unconsumed.
                            if (playService != null) {
                                //添加下一首播放
                                playService.insertMusicAfterCurrent(music);
                            }
                            return false;
                        }
                    });
        }

        //添加到自定义列表
        menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //跳转到添加自定义歌单列表
                        Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment
                                .newInstance(music));
                        return false;
                    }
                });

        //分享App的地址
        menu.add(SongMenuAction.SHARE.titleId).setIcon(SongMenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The share text is the app's share string formatted with a fixed address
                        // argument.
                        ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
                        return false;
                    }
                });
        // The menu is shown only after all of its entries have been added.
        popupMenu.show();
    }


    /**
     * 统一管理歌曲下载和点赞
     */
    private void downloadMusic(Music music) {
        // The song is stored before the permission request because startDownload reads it from
        // this field instead of taking a parameter.
        pendingMusic = music;
        //再去申请存储权限
        HomePermissionHelper.requestStorage(this);
    }


    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // The adapter starts with no data; showHome fills it once the home page loads.
        adapter = new OnlineMusicAdapter(null);
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断向上滑动，如果floatLike还没隐藏，那么就隐藏
                if (dy > 0 && floatLikeView != null && !floatLikeView.isFadeStarted()) {
                    floatLikeView.startFadeAnimation();
                }
            }
        });
    }

    /**
     * 加载网络在线音乐
     */
    private void loadOnlineData() {
        // The load is requested first, then the loading layout is shown and the empty layout
        // hidden; the same sequence serves as the retry path.
        presenter.loadHome();
        binding.loadingLayout.linearContainer.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 选择播放列表开始播放
     *
     * @param clickView  点击的View
     * @param playList   要播放的列表
     * @param changeType 是否使用CustomVideoPlayList播放
     */
    public void playPlayList(View clickView, IOnlinePlayList playList, boolean changeType) {
        // This uses the same toggle as the daily play button: a selected view pauses, the playing
        // list toggles between pause and resume, and any other list replaces the queue. A null
        // playList does nothing.
        if (playService == null) {
            return;
        }
        if (clickView.isSelected()) {
            pausePlayback();
        } else {
            String currentId = AppPreferences.getPlayingListId();
            if (playList != null) {
                if (TextUtils.equals(currentId, playList.getPlayingListId())) {
                    if (PlayerPopupManager.getInstance().isPlaybackActive()) {
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // changeType picks the CustomVideoPlayList wrapper, otherwise PlayQueueFactory
                    // builds the queue; no listener is passed and playback starts at index 0.
                    playService.setPlayListFromSource(changeType ? new CustomVideoPlayList(playList)
                            : PlayQueueFactory.create(playList), null, 0);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the empty layout is registered with this listener, so a tap on it retries the load.
        if (v.getId() == R.id.empty_layout) {
            loadOnlineData();
        }
    }
}
