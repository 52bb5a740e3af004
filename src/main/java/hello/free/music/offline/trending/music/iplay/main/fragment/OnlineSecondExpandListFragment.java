/*
 * Shows the playlists of one OnlineSecondType in a two-column grid: tapping a card opens that
 * playlist, and tapping a card's child view plays or pauses it. The title and the type arrive as
 * fragment arguments in onCreate and are applied in initViews, which also creates the adapter.
 * Player callbacks for prepared, start and error ask the adapter to refresh which card shows as
 * playing, and a cleared queue redraws the whole grid. Callbacks that use the adapter check it for
 * null first.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.ListToolbarBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineSecondExpandListAdapter;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.playlist.AlbumPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

public class OnlineSecondExpandListFragment extends BasePlayerFragment<ListToolbarBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private OnlineSecondExpandListAdapter adapter;
    private String title;
    private OnlineSecondType secondType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeEnabled = true;
        Bundle arguments = getArguments();
        // Without arguments the fragment leaves at once, and title and secondType stay null.
        if (arguments == null) {
            handleBackPress();
            return;
        }
        title = arguments.getString("KEY_TITLE_CONTENT_ACTIVITY");
        secondType = arguments.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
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

        binding.toolbar.setTitle(title);

        // A missing type is replaced by a CUSTOM type, so the getPlayListData calls below and in
        // onItemClick have an object to work on.
        if (secondType == null) {
            secondType = new OnlineSecondType("CUSTOM");
        }

        // The adapter starts with no data; setPlayLists fills it at the end of initViews.
        adapter = new OnlineSecondExpandListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Shown when the type has no playlists.
        adapter.setEmptyView(R.layout.empty_view);

        setPlayLists(secondType.getPlayListData());
    }

    @Override
    public void onPrepared() {
        refreshPlaying();
    }

    @Override
    public void onPlayerStart() {
        refreshPlaying();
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
        refreshPlaying();
    }

    /**
     * Left empty: onItemChildClick checks playService on each click instead.
     */
    @Override
    protected void onServiceBound() {

    }

    private void setPlayLists(List<PlayListData> playLists) {
        adapter.replaceData(playLists);
    }

    private void refreshPlaying() {
        // Null-guarded because a player callback can arrive while the adapter has not been created
        // yet.
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes secondType's list directly, which lines up with the adapter because initViews
        // gave the adapter that same list.
        Navigator.openPlayList(getActivity(), secondType.getPlayListData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Play and pause need the bound service, so clicks before binding do nothing.
        if ((playService == null)) {
            return;
        }

        PlayListData playlistData = (PlayListData) this.adapter.getData().get(position);
        // A selected child view marks the card as playing, so the click pauses.
        if (view.isSelected()) {
            pausePlayback();
        } else {
            String playingListId = AppPreferences.getPlayingListId();
            if (playlistData != null) {
                // If the player already holds this list, the click toggles between pause and
                // resume based on the popup manager's playback state instead of reloading the
                // list.
                if (TextUtils.equals(playingListId, playlistData.getPlayingListId())) {
                    if (PlayerPopupManager.getInstance().isPlaybackActive()) {
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // A different list replaces the player's queue with this playlist, starting at
                    // index 0.
                    playService.setPlayListFromSource(new AlbumPlayList(playlistData), null, 0);
                }
            }
        }
    }

    @Override
    public void onMusicChanged(Music music) {
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }
}
