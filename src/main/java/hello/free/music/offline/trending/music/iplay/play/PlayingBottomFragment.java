/*
 * Bottom dialog that shows the PlayService play queue and lets the user jump to a song, remove
 * one, clear the queue or load more songs. It binds to the service in onCreate. Once connected, it
 * registers itself as player and load listener, fills the adapter and reads whether more songs can
 * be loaded; onDestroy unregisters and unbinds. The service callbacks for playlist change, load
 * result, track change, prepare and restore all lead into updateList and updateCurrentItem. These
 * keep the title's position-of-total text and the adapter's playing marker in step with the
 * service.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerItemBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseBottomDialog;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.PlayingLoadMoreView;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.service.PlayServiceCallback;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;

import java.util.List;

public class PlayingBottomFragment extends BaseBottomDialog<RecyclerItemBinding>
        implements ServiceConnection, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        DailyItemListener.Callback, PlayServiceCallback {
    private PlayingBottomAdapter playingAdapter;
    /**
     * Null until onServiceConnected, since the connection arrives asynchronously after binding, so
     * each use checks it first.
     */
    private PlayService playService;

    public static PlayingBottomFragment newInstance() {
        return new PlayingBottomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onServiceConnected touches playingAdapter, so initViews must have run before the
        // connection callback arrives.
        bindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playService != null) {
            // Re-syncs the title and the playing marker on each resume, since playback can move on
            // while the dialog is in the background.
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playService != null) {
            // Listeners are removed before unbinding so the service no longer calls into a
            // destroyed fragment.
            playService.removePlayerListener(this);
            playService.removeLoadListener(this);
        }
        //noinspection ConstantConditions
        getContext().unbindService(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            if (playService != null) {
                // Clearing empties the service's playlist; the dialog then closes whether or not a
                // service was bound.
                playService.clearPlayList();
            }
            dismiss();
        }
    }

    @Override
    public void initViews() {
        binding.icon.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        playingAdapter = new PlayingBottomAdapter();
        playingAdapter.bindToRecyclerView(binding.recyclerView);
        playingAdapter.disableLoadMoreIfNotFullPage();
        playingAdapter.setLoadMoreView(new PlayingLoadMoreView());
        playingAdapter.setOnItemClickListener(this);
        playingAdapter.setOnItemChildClickListener(this);
        playingAdapter.setEmptyView(R.layout.layout_playing_bottom_empty);
        // Load more is registered last; onServiceConnected then enables it only if the service
        // reports hasMoreFromSource.
        playingAdapter.setOnLoadMoreListener(this, binding.recyclerView);

        binding.recyclerView.setAdapter(playingAdapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) service).getService();
            if (playService != null) {
                playService.addPlayerListener(this);
                playService.addLoadListener(this);
                List<Music> list = playService.getPlayList();
                if (list != null && list.size() > 0) {
                    // A null or empty list leaves the adapter's empty view showing.
                    updateList(list);
                }
                playingAdapter.setEnableLoadMore(playService.hasMoreFromSource());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            Music playing = playService.getCurrentMusic();
            Music clicked = playingAdapter.getData().get(position);
            // Tapping the song that is already playing or preparing does nothing, so it is not
            // restarted; a paused current song is passed to playAt again.
            if (clicked != null && playing != null && clicked.equals(playing) &&
                    (playService.isPlaying() || playService.isPreparing())) {
                return;
            }
            // The adapter position is used as the playlist index, which matches as long as the
            // adapter holds the list last passed to updateList.
            playService.playAt(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (playService != null) {
            if (position >= 0 && position < playingAdapter.getItemCount()) {
                // The only registered child click is the remove icon (see
                // PlayingBottomHolder.bind). After removal the list is read back from the service
                // rather than edited locally.
                playService.removeMusic(playingAdapter.getItem(position));
                updateList(playService.getPlayList());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (playService != null) {
            if (playService.hasMoreFromSource()) {
                // Results come back later through onResult.
                playService.loadMore();
            } else {
                // With nothing more in the source, load more is switched off; passing true to
                // loadMoreEnd hides the end footer.
                playingAdapter.setEnableLoadMore(false);
                playingAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onResult(boolean hasMore) {
        // The loading footer is closed only while a load-more is in progress. hasMore is not used
        // here; the list is read back from the service instead.
        if (playingAdapter.isLoading()) {
            playingAdapter.loadMoreComplete();
        }
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onMusicChanged(Music item) {
        updateCurrentItem(item);
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPlayerStart() {
    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPrepared() {
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListRestored() {
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayListChanged() {
        if (playService != null) {
            updateList(playService.getPlayList());
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {
    }

    @Override
    public void onPlayerInfo(PlayerControl control, int msg, int extra) {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onPlayListCleared() {
        // The isAdded check and the IllegalStateException catch cover this callback arriving when
        // the dialog is detached or its state is already saved, where dismiss can throw.
        if (isAdded()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindPlayService() {
        Intent intent = new Intent(getContext(), PlayService.class);
        // BIND_AUTO_CREATE creates the service if needed; the matching unbindService call is in
        // onDestroy.
        getContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void updateList(List<Music> data) {
        // After the data is replaced, the full refresh and updateCurrentItem redraw the rows and
        // the playing marker.
        playingAdapter.replaceData(data);
        playingAdapter.notifyDataSetChanged();
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    private void updateCurrentItem(Music item) {
        // A null item skips the update, so the title and marker keep their previous values.
        if (playService == null || item == null) {
            return;
        }

        int current = playService.getCurrentIndex();
        // The index is shown 1-based: index 2 in a list of 10 songs renders as position 3 of 10
        // through the play_list_current_position format.
        binding.title.setText(getString(R.string.play_list_current_position, current + 1, playService.getPlayList().size()));
        // The indicator animates while playing or preparing. The full refresh re-binds every row,
        // so the previous row loses its marker.
        playingAdapter.setPlayingState(current, playService.isPlaying() || playService.isPreparing());
        playingAdapter.notifyDataSetChanged();
    }
}
