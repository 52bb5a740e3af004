/*
 * A two-column grid of one genre's playlists with paged loading and inline play or pause. onCreate
 * reads the genre from the arguments and builds its loader, then initViews wires the toolbar,
 * adapter and load-more footer and starts the first loadData(true). Each page from loadGenres is
 * appended to the adapter, and both the error and completion paths hide the spinner and choose the
 * empty state from the adapter's data. The player callbacks onPrepared, onPlayerStart and
 * onPlayError call showLoadError, which asks the adapter to highlight the playing list. Item
 * clicks open a playlist, while child clicks pause, resume or start playback through the inherited
 * playService.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.binding.ListToolbarBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.main.adapter.GenresSecondExpandListAdapter;
import hello.free.music.offline.trending.music.iplay.main.playlist.GenresFirstLoader;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.playlist.GenrePlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.ArrayList;

public class GenresSecondExpandListFragment extends BasePlayerFragment<ListToolbarBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private GenresFirstLoader model;

    private GenresFirst genre;
    private GenresSecondExpandListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        // Without arguments the fragment backs out and returns early, leaving genre and model
        // null.
        if (bundle == null) {
            handleBackPress();
            return;
        }
        genre = bundle.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        model = new GenresFirstLoader(genre);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        binding.toolbar.setTitle(genre.getTitle());

        // A null list makes the quick adapter start with its own empty list, which the first page
        // fills.
        adapter = new GenresSecondExpandListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more is turned off while the items do not fill the screen, so a short first page
        // does not immediately request another.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        loadData(true);
    }

    @Override
    public void onMusicChanged(Music music) {
    }

    @Override
    public void onPrepared() {
        showLoadError();
    }

    @Override
    public void onPlayerStart() {
        showLoadError();
    }

    @Override
    public void onPlayListCleared() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayError() {
        super.onPlayError();
        showLoadError();
    }

    private void loadData(boolean refresh) {
        // Once the loader reports no more pages, the footer is ended; passing true hides it, so 4
        // items end with no footer while 10 items show the end footer.
        if (!model.isHasMore()) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
            return;
        }
        // A refresh empties the current rows and shows the loading container instead of any
        // earlier empty state.
        if (refresh) {
            adapter.getData().clear();
            binding.commonLoading.linearContainer.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyIcon.setVisibility(View.GONE);
        }
        model.loadGenres().subscribe(new ListDataCallback<ArrayList<GenresPlayList>>() {
            @Override
            public void onNext(ArrayList<GenresPlayList> genresPlayLists) {
                super.onNext(genresPlayLists);
                // A null or empty page is treated as the last one.
                if (genresPlayLists != null && genresPlayLists.size() > 0) {
                    adapter.addData(genresPlayLists);
                    // Only a load-more request leaves the adapter loading; the first page skips
                    // this.
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed page switches the footer to its failed state instead of leaving it
                // spinning.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                // Calling onCompleted here makes a failure hide the spinner and show the empty
                // state just as a normal finish does.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The callback can arrive after the fragment is detached, so binding views are
                // left alone then.
                if (!isAdded()) {
                    return;
                }
                binding.commonLoading.linearContainer.setVisibility(View.GONE);
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    private void showLoadError() {
        if (adapter != null) {
            adapter.highlightPlayingList();
        }
    }

    @Override
    protected void onServiceBound() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, whose GenresPlayList rows are opened as
        // IPlayList.
        IPlayList playlist = this.adapter.getData().get(position);
        Navigator.openPlayList(getActivity(), playlist);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService == null) {
            return;
        }
        GenresPlayList playList = this.adapter.getData().get(position);
        // A selected child view is treated as the currently playing list, so the click pauses it.
        if (view.isSelected()) {
            stopPlayback();
        } else {
            String playingListId = AppPreferences.getPlayingListId();
            if (playList != null) {
                // When this row matches the stored playing list id, the click pauses an active
                // playback or resumes a paused one.
                if (TextUtils.equals(playingListId, playList.getPlayingListId())) {
                    if (PlayerPopupManager.getInstance().isPlaybackActive()) {
                        stopPlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // Any other list replaces the player's queue with this genre's playlist,
                    // starting at index 0.
                    playService.setPlayListFromSource(new GenrePlayList(playList), null, 0);
                }
            }
        }
    }

    private void stopPlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    protected void showEmptyState(boolean show) {
        if (show) {
            // A network type of 0 selects the no-network icon; any other value shows the no-songs
            // icon.
            if (NetworkUtils.getNetworkType(getSafeContext()) == 0) {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyIcon.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }
}
