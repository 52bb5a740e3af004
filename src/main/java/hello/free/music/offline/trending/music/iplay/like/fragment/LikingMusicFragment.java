/*
 * Lists liked songs and drives their downloads, with an optional YouTube import banner. Songs load
 * from MusicLikeRepository into LikingAdapter. MusicDownloadEngine and FileDownloader callbacks
 * then come back through findHolder to the matching visible row, or lead to a debounced full
 * refresh through the handler's message 1000. A song whose download completes, or that the user
 * deletes, leaves the adapter. Listeners added in onCreate are removed in onDestroy, because the
 * engine and downloader are shared singletons that would otherwise keep calling this fragment.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarRecyclerBaseBinding;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.e.ConfigPlaceholder;
import hello.free.music.offline.trending.music.iplay.e.MusicHolder;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.youtube.YouTubeImportManager;
import hello.free.music.offline.trending.music.iplay.like.repository.MusicLikeRepository;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikingAdapter;
import hello.free.music.offline.trending.music.iplay.like.engine.DownloadCallback;
import hello.free.music.offline.trending.music.iplay.like.engine.LikeEngineListener;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.holder.LikingMusicHolder;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;

import java.util.List;

/**
 * One instance receives both user input and download callbacks. A task is matched to its row
 * through the Music stored in the task's tag, or else through its download id.
 */
public class LikingMusicFragment extends BasePlayerFragment<ToolbarRecyclerBaseBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, LikeEngineListener, DownloadCallback {
    /**
     * Created in setUpViews, not onCreate. Its data list is what findHolder, findMusicByDownloadId
     * and the title count all read.
     */
    private LikingAdapter adapter;
    /**
     * Shared session from DataManager. removeMusic clears its cached entities after a delete, so
     * later queries reread the database.
     */
    private DaoSession daoSession;
    private MusicLikeRepository dataSource;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, normally the main thread. That lets refreshList touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1000: delayed list refresh
            if (msg.what == 1000) {
                refreshList();
            }
        }
    };
    /**
     * When the FileDownloader service connects, this schedules the same debounced refresh that
     * engine events use.
     */
    private FileDownloadConnectListener downloadListener = new FileDownloadConnectListener() {
        @Override
        public void connected() {
            onLoadStart();
        }

        @Override
        public void disconnected() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liking;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        dataSource = new MusicLikeRepository();
        daoSession = DataManager.getInstance().getDaoSession();
        // All three registrations happen before any views exist, and onDestroy undoes each one.
        MusicDownloadEngine.getInstance().addListener(this);
        MusicDownloadEngine.getInstance().addQueueListener(this);
        FileDownloader.getImpl().addServiceConnectListener(downloadListener);
    }

    @Override
    protected void onServiceBound() {

    }

    @Override
    protected void initViews() {
        setUpViews();
        // Views must be built first, because the load callback writes into adapter and binding.
        loadLikedMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicDownloadEngine.getInstance().removeListener(this);
        MusicDownloadEngine.getInstance().removeQueueListener(this);
        FileDownloader.getImpl().removeServiceConnectListener(downloadListener);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // 1011 is the request code used when onClick opens the manager screen. A result of 2005
        // from it reloads the list from the repository.
        if (requestCode == 1011 &&
                resultCode == 2005) {
            loadLikedMusic();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                downloadAll();
                break;
            case R.id.iv_manager:
                startForResult(LikeManagerFragment.newInstance(false),
                        1011);
                break;
            case R.id.youtube_import_close:
                hideYoutubeImport();
                // Remembering the close keeps the import banner hidden on later visits, since
                // setUpViews checks this flag.
                PrefsUtils.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", true);
                break;
            case R.id.youtube_import_layout:
                // Tapping the banner goes through the permission helper, which starts the import
                // at once if GET_ACCOUNTS is already held.
                LikingPermissionHelper.requestAccountPermission(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // A stale position past the end of the data is ignored.
        if (position >= this.adapter.getData().size()) {
            return;
        }
        final Music music = this.adapter.getItem(position);
        int network = NetworkUtils.getNetworkType(getSafeContext());
        // 4: mobile data connection
        if (AppPreferences.isWifiDownloadOnly() && network == 4 && !MusicDownloadEngine.getInstance().isQueued(music)) {
            DialogUtils.showMobileDataDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    MusicDownloadEngine.getInstance().removeOrRetry(music);
                    LikingMusicFragment.this.adapter.notifyItemChanged(position, 0);
                    binding.primaryIcon.setSelected(MusicDownloadEngine.getInstance().hasPendingWork());
                }
            });
            return;
        } else if (network == 0) {
            Toast.makeText(getSafeContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
        // Payload 0 asks the adapter for a partial rebind of just this row. The primary icon stays
        // selected while the engine has pending work, and downloadAll reads that state back.
        MusicDownloadEngine.getInstance().removeOrRetry(music);
        this.adapter.notifyItemChanged(position, 0);
        binding.primaryIcon.setSelected(MusicDownloadEngine.getInstance().hasPendingWork());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (i >= this.adapter.getData().size()) {
            return;
        }
        // The popup is built on each click. Each listener captures this Music, so the chosen
        // action applies to the tapped song.
        final Music music = (Music) adapter.getData().get(i);
        PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        menu.add(SongMenuAction.ADD_PLAY_LIST.titleId).setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class,
                                PlayListSelectFragment.newInstance(music));
                        return false;
                    }
                });
        menu.add(SongMenuAction.DELETE.titleId).setIcon(SongMenuAction.DELETE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        removeMusic(music);
                        return false;
                    }
                });
        popupMenu.show();
    }

    /**
     * Each engine callback forwards to the row's holder when the row is on screen. When it is not,
     * findHolder rebinds the whole adapter, so off-screen rows catch up when they are next bound.
     */
    @Override
    public void onStarted(BaseDownloadTask task) {
        LikingMusicHolder holder;
        holder = findHolder(task);
        if (holder != null) {
            holder.onStarted(task);
        }
    }

    @Override
    public void onConnected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
        LikingMusicHolder holder;
        holder = findHolder(task);
        if (holder != null) {
            holder.onConnected(task, etag, isResume, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        LikingMusicHolder holder;
        holder = findHolder(task);
        if (holder != null) {
            holder.onPending(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Progress updates are dropped while the list scrolls; later ones update the row again.
        if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LikingMusicHolder holder;
        holder = findHolder(task);
        if (holder != null) {
            holder.onProgress(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onComplete(BaseDownloadTask task) {
        LikingMusicHolder holder;
        holder = findHolder(task);
        Music music;
        // A visible holder supplies its Music. Otherwise the song is matched by download id, since
        // its row may be off screen.
        if (holder != null) {
            holder.onComplete(task);
            music = holder.getMusic();
        } else {
            music = findMusicByDownloadId(task);
        }
        if (music == null) {
            return;
        }
        // When the adapter reports the song removed, a debounced refresh updates the title count
        // and icon.
        if (adapter.removeMusic(music)) {
            onLoadStart();
        }
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {

    }

    @Override
    public void onLoadStart() {
        // This is a debounce: any pending refresh is dropped and a new one is set for 100 ms
        // later. For example, calls at 0, 30 and 60 ms give a single refresh at 160 ms.
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 100);
    }

    @Override
    public void onLoadSuccess() {
        Toast.makeText(getSafeContext(), R.string.download_start_all_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadError() {
        Toast.makeText(getSafeContext(), R.string.download_pause_all_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemAdded(Downloadable item) {
        onLoadStart();
    }

    @Override
    public void onItemRemoved(Downloadable item) {
        onLoadStart();
    }

    @Override
    public void onBindingDied(ComponentName name) {

    }

    private void refreshList() {
        // The delayed message can arrive after the fragment is detached, and getString would then
        // throw.
        if (!isAdded()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Keeps the primary icon in step with the engine. downloadAll reads this state to skip the
        // mobile-data dialog while work is already pending.
        binding.primaryIcon.setSelected(MusicDownloadEngine.getInstance().hasPendingWork());
        // The title shows the adapter's current size, so a song removed by onComplete lowers the
        // count shown.
        int count = adapter.getData().size();
        binding.titleView.setText(getString(R.string.play_list_local_songs_count, count));
    }

    @Override
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    private void setUpViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Because the adapter is created here, everything that reads it depends on initViews
        // having run.
        adapter = new LikingAdapter(R.layout.holder_liking);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The title starts at zero, and loadLikedMusic sets the real count when the query returns.
        binding.titleView.setText(getString(R.string.play_list_local_songs_count, 0));
        binding.primaryIcon.setOnClickListener(this);
        binding.secondaryIcon.setOnClickListener(this);
        binding.primaryIcon.setSelected(MusicDownloadEngine.getInstance().hasPendingWork());
        // The banner shows only while no import has succeeded and the user has not closed it.
        // Showing it also hides the divider, which hideYoutubeImport restores, and resets the
        // shared YouTubeImportManager.
        if (!PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) && !PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", false)) {
            binding.importLayout.getRoot().setVisibility(View.VISIBLE);
            binding.importLayout.getRoot().setOnClickListener(this);
            binding.importLayout.closeButton.setOnClickListener(this);
            binding.divider.setVisibility(View.GONE);
            YouTubeImportManager.getInstance().reset();
        }
    }

    private void loadLikedMusic() {
        if (!isAdded()) {
            return;
        }
        // The query runs on the IO scheduler, and results come back on the main thread, where the
        // views are updated.
        dataSource.queryMusics(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // A non-empty result replaces the data and shows the container. An empty
                        // one hides the container and clears the adapter's list in place, so rows
                        // from an earlier load disappear.
                        if (musics.size() > 0) {
                            binding.titleView.setText(getString(R.string.play_list_local_songs_count, musics.size()));
                            adapter.replaceData(musics);
                            adapter.notifyDataSetChanged();
                            binding.container.setVisibility(View.VISIBLE);
                        } else {
                            binding.container.setVisibility(View.GONE);
                            binding.titleView.setText(getString(R.string.play_list_local_songs_count, 0));
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void removeMusic(final Music music) {
        if (music == null) {
            return;
        }
        // The song leaves playback at once, while the data source work runs on IO.
        playService.removeMusic(music);
        dataSource.prepareMusic(music)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        // Each song emitted by prepareMusic has its download cancelled in the
                        // engine.
                        MusicDownloadEngine.getInstance().cancel(music);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The list, cache and title change only once the stream completes. The
                        // MusicHolder event is then posted on the event bus for any subscriber.
                        LikingMusicFragment.this.adapter.removeMusic(music);
                        daoSession.clear();
                        LikingMusicFragment.this.adapter.notifyDataSetChanged();
                        binding.titleView
                                .setText(getString(R.string.play_list_local_songs_count, LikingMusicFragment.this.adapter.getData().size()));
                        EventBusManager.getInstance().postEvent(new MusicHolder(music));
                    }
                });
    }

    private void downloadAll() {
        // Nothing to toggle on an empty list.
        if (adapter.getData().size() <= 0) {
            return;
        }
        int network = NetworkUtils.getNetworkType(getSafeContext());
        // 4: mobile data connection
        if (!binding.primaryIcon.isSelected()
                && AppPreferences.isWifiDownloadOnly() && network == 4) {
            DialogUtils.showMobileDataDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    downloadAll();
                }
            });
            return;
        } else if (network == 0) {
            Toast.makeText(getSafeContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
        // As in onItemClick, having no network only shows a toast before the toggle runs.
        MusicDownloadEngine.getInstance().toggleAll();
    }

    /**
     * Looks up a task's on-screen row through the Music stored under R.id.download_music_id and
     * that song's index in the adapter data. A song missing from the list gives index -1 and no
     * view holder, and any exception is only logged. Whenever no holder is found, the whole
     * adapter is rebound, so callers update only a holder that exists.
     */
    private LikingMusicHolder findHolder(BaseDownloadTask task) {
        if (task == null) {
            return null;
        }
        LikingMusicHolder holder = null;
        Object object = task.getTag(R.id.download_music_id);
        // The instanceof test already excludes null, and tags of any other type are ignored.
        if (object != null && object instanceof Music) {
            Music music = (Music) object;
            List<Music> list = adapter.getData();
            try {
                int position = list.indexOf(music);
                RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder instanceof LikingMusicHolder) {
                    holder = (LikingMusicHolder) viewHolder;
                }
            } catch (Exception e) {
                LogUtils.logTaggedMessage("TAG", "getCurrentHolder:" + e.toString());
            }
        }
        if (holder == null) {
            adapter.notifyDataSetChanged();
        }
        return holder;
    }

    /**
     * Fallback for onComplete when the row is not visible. It scans the list in order, compares
     * each song's download id with the task id, and returns the first match or null.
     */
    private Music findMusicByDownloadId(BaseDownloadTask task) {
        if (task == null) {
            return null;
        }
        if (adapter == null) {
            return null;
        }
        List<Music> list = this.adapter.getData();
        if (list.size() > 0) {
            for (Music music : list) {
                if (music != null) {
                    int downloadTaskId = music.getDownloadId();
                    if (downloadTaskId == 0) {
                        try {
                            downloadTaskId = music.getDownloadId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (downloadTaskId == task.getId()) {
                        return music;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to YouTubeImportManager together with this fragment, for its import
        // flow.
        YouTubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper acts only on request code 5 and ignores any other code.
        LikingPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Starts the YouTube import only when none is running, first marking it as importing and not
     * signed in. A second call during an import does nothing.
     */
    public void showLoadError() {
        if (!YouTubeImportManager.getInstance().isImporting()) {
            YouTubeImportManager.getInstance().setImporting(true);
            YouTubeImportManager.getInstance().setSignedIn(false);
            YouTubeImportManager.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // Passes a Runnable that re-enters LikingPermissionHelper.requestAccountPermission, along
        // with the account permission message for the app's own PermissionUtils.
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                LikingPermissionHelper.requestAccountPermission(LikingMusicFragment.this);
            }
        });
    }

    public void showPermissionDenied() {
        // The helper calls this after a denial when the system will no longer show its request
        // dialog.
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    /**
     * A ConfigPlaceholder event arriving through EventBus hides the import banner.
     */
    @Subscribe
    public void onEvent(ConfigPlaceholder configPlaceholder) {
        hideYoutubeImport();
    }

    /**
     * Restores the divider that setUpViews hid while the banner was shown.
     */
    private void hideYoutubeImport() {
        binding.importLayout.getRoot().setVisibility(View.GONE);
        binding.divider.setVisibility(View.VISIBLE);
    }
}
