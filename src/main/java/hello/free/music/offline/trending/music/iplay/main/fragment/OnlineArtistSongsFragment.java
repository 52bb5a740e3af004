/*
 * Shows an artist's songs as a paged list, with a floating bar that can play all songs or download
 * all of them. newInstance stores the artist under "DATA"; onCreate reads it and builds the
 * presenter; initViews shows the loading view and asks for the first batch. Later batches come
 * through the adapter's load-more callback. The presenter replies through showMusic, showLoadError
 * and hideLoading. Tapping a row plays it through playService, and the row buttons start a
 * permission-checked download, toggle a favorite or open a song menu.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import android.support.v7.widget.DividerItemDecoration;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.binding.FloatingPlaylistBinding;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.MusicEntity;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikeAllFragment;
import hello.free.music.offline.trending.music.iplay.main.adapter.LocalMusicAdapter;
import hello.free.music.offline.trending.music.iplay.main.playlist.ArtistMusicPresenter;
import hello.free.music.offline.trending.music.iplay.main.playlist.MusicListContract;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineArtistSongsFragment extends BasePlayerFragment<FloatingPlaylistBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MusicListContract.View2 {
    private ArtistMusicPresenter presenter;
    private OnlineArtist artist;
    private LocalMusicAdapter adapter;
    /**
     * Set from a Music row before the permission check, so the cast back to Music when enqueuing
     * holds.
     */
    private MusicEntity playingSong;

    /**
     * The artist page calls this only when no songs child fragment is already attached; the key
     * must match the one read in onCreate.
     */
    public static OnlineArtistSongsFragment newInstance(OnlineArtist artist) {
        OnlineArtistSongsFragment fragment = new OnlineArtistSongsFragment();
        Bundle args = new Bundle();
        args.putParcelable("DATA", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_songs;
    }

    @Override
    protected void onServiceBound() {
    }

    @Override
    public void setPresenter(MusicListContract.Presenter presenter) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artist = arguments.getParcelable("DATA");
        }
        // Built even when the artist is null, since the presenter receives whatever was read.
        presenter = new ArtistMusicPresenter(this,artist);
    }

    @Override
    protected void initViews() {
        initFloatingBar();
        setupRecyclerView();
        binding.commonLoading.linearContainer.setVisibility(View.VISIBLE);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
        // First load; later batches are requested by onLoadMoreRequested.
        presenter.loadMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Downloads the song whose download button was tapped last (kept in playingSong while the
     * storage permission is asked).
     */
    public void refreshPlayingState() {
        if (playingSong == null) {
            return;
        }
        MusicDownloadEngine.getInstance().enqueueFrom(getActivity(), (Music) playingSong);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_bar:
                // Plays from the first row; nothing happens when the play service is unbound or
                // the list is empty.
                playSong(0);
                return;
            case R.id.floating_download:
                // Downloading needs storage permission; once granted, onMusicChanged opens the
                // download-all screen for the loaded songs.
                OnlineArtistSongsPermissionHelper.onMusicChangedWithCheck(this);
                return;
            default:
                return;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fetched by adapter position before the button id is checked, so every branch works on
        // the tapped row.
        Music music = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_like:
                // The iv_like button starts a single-song download; the song is remembered first
                // so it can be enqueued after permission is granted.
                playingSong = music;
                OnlineArtistSongsPermissionHelper.refreshPlayingStateWithCheck(this);
                break;
            case R.id.iv_favorite:
                // Toggles the song's DataManager membership, flips its favorite state, then
                // redraws only that row so the icon updates.
                if (DataManager.getInstance().containsMusic(music)) {
                    DataManager.getInstance().removeMusic(music);
                } else {
                    DataManager.getInstance().addMusic(music);
                }
                MusicUtils.toggleFavorite(music);
                this.adapter.notifyItemChanged(position);
                break;
            case R.id.iv_menu:
                showMusicMenu(view, music);
                break;
        }
    }

    private void showMusicMenu(View v, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        // Play next is offered only for songs MusicUtils reports as playable; add to playlist and
        // share are always offered.
        if (MusicUtils.canPlayMusic(music)) {
            menu.add(SongMenuAction.PLAY_NEXT.titleId)
                    .setIcon(SongMenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            playService.insertMusicAfterCurrent(music);
                            // Returning false leaves the menu's default handling in place, so the
                            // popup still closes.
                            return false;
                        }
                    });
        }
        menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class,
                                PlayListSelectFragment.newInstance(music));
                        return false;
                    }
                });
        menu.add(SongMenuAction.SHARE.titleId)
                .setIcon(SongMenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's share text, not the selected song.
                        ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Override
    public void showMusic(List<Music> data) {
        // Batches are appended, and a null or empty batch ends paging with loadMoreEnd. Example:
        // 20 songs arrive first and are added; the next batch is empty, so load-more stops.
        if (data != null && data.size() > 0) {
            adapter.addData(data);
            // The first batch arrives without a pending load-more, so completion is signaled only
            // for later batches.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Opens the download-all screen for the songs loaded so far; an empty list opens nothing.
     */
    public void onMusicChanged() {
        if (adapter.getData().size() > 0) {
            // Passes a copy, so batches appended later do not change the list the download screen
            // received.
            startFragment(LikeAllFragment.newInstance(new ArrayList<>(adapter.getData())));
        }
    }

    @Override
    public void showLoadError() {
        // Only a failing load-more batch marks the footer as failed; an error on the first load is
        // left to hideLoading, which shows the empty view.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        setEmptyViewVisible(this.adapter.getItemCount() <= 0);
        binding.commonLoading.linearContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Repeats the initial loadMusic call; the results arrive through showMusic.
        presenter.loadMusic();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicEntity item = (MusicEntity) this.adapter.getItem(position);
        // Guards against positions with no item before starting playback.
        if (item != null) {
            playSong(position);
        }
    }

    public void requestStoragePermission() {
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                // After the permission prompt, the check runs again through the helper, which then
                // downloads playingSong.
                OnlineArtistSongsPermissionHelper.refreshPlayingStateWithCheck(OnlineArtistSongsFragment.this);
            }
        });
    }

    public void showStoragePermissionRationale() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper maps the request code and results to the matching permission callback.
        OnlineArtistSongsPermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    private void initFloatingBar() {
        // The play-all click is set on the title view, which the binding takes from the view with
        // id floating_bar, so onClick matches R.id.floating_bar.
        binding.title.setOnClickListener(this);
        binding.floatingDownload.setOnClickListener(this);
        // The play and download bar appears only when the downloads preference is on.
        if (AppPreferences.isDownloadEnabled()) {
            binding.floatingBar.setVisibility(View.VISIBLE);
        } else {
            binding.floatingBar.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        adapter = new LocalMusicAdapter(R.layout.local_music_item);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Configured before the load-more listener and the enable call, so a first batch shorter
        // than the screen does not trigger an immediate load-more.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void playSong(int position) {
        if (this.playService != null) {
            // An out-of-range position yields no item, so playback is skipped.
            if (this.adapter.getItem(position) == null) {
                return;
            }
            // The presenter receives every loaded song plus the start position and hands them to
            // the play service.
            presenter.updateMusics(playService, position, adapter.getData());
        }
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyView.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
