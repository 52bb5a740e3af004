/*
 * Shows the home feed's daily section: a header, a nested vertical list of songs and a play
 * button, all taken from the first play list of the bound item's first second-level type. The
 * first full bind finds that play list, builds the nested OnlineDailyItemAdapter and starts
 * loadMusic. loadMusic refills musicList and then switches the view between the song list and a
 * refresh placeholder. Clicks on nested rows are passed to the outer adapter's listeners and
 * logged as an analytics event. The play button is shown as selected when the stored playing-list
 * id matches this play list and playback is active.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.analytics.EventTracker;
import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscription;
import rx.functions.Func1;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.DailyBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.playlist.AlbumPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineDailyItemAdapter;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.ArrayList;
import java.util.List;

public class OnlineDailyItemViewHolder extends BaseQuickHolder<OnlineFirstType, DailyBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Outer adapter, captured in setAdapter. Nested clicks are forwarded to its listeners; while
     * it is null, those clicks are dropped.
     */
    private BaseQuickAdapter quickAdapter;

    private OnlineDailyItemAdapter dailyAdapter;
    /**
     * Filled by the map step in loadMusic and handed to dailyAdapter through replaceData.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * Created on the first loadMusic call; later loads reuse it and only change its key.
     */
    private AlbumPlayList musicLoader;
    /**
     * Also serves as the first-bind guard in bind. If the lookup there throws, it stays null, so
     * the setup block runs again on the next full bind.
     */
    private PlayListData playList;
    private OnlineSecondType secondType;
    /**
     * Latest load. It is cancelled before a new load starts, so an older response cannot refill
     * musicList after a newer request.
     */
    private Subscription subscription;

    public OnlineDailyItemViewHolder(DailyBinding binding) {
        super(binding);
        initListeners();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Keeps the outer adapter so onItemClick and onItemChildClick can reach its listeners.
        quickAdapter = adapter;
        return super.setAdapter(adapter);
    }

    private void initListeners() {
        binding.refreshIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.titleLayout.setOnClickListener(this);
        // Decided once per holder, at construction time, not on each bind.
        binding.playButton.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);

    }

    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        super.bind(item, payloads);
        // Payload 1 asks the nested rows for a partial refresh instead of a full rebind; with 5
        // songs this notifies positions 0 to 4.
        if (dailyAdapter != null && dailyAdapter.getItemCount() > 0) {
            dailyAdapter.notifyItemRangeChanged(0, dailyAdapter.getItemCount(), 1);
        }
        updatePlayingState();
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);

        // Runs the setup block only while no play list has been resolved.
        if (playList == null) {
            try {
                // An empty contents list, an empty play-list list or a null along the chain throws
                // here. The exception is only printed, and playList and secondType stay null,
                // which sends the code to the refresh-icon branch below.
                playList = item.getContents().get(0).getPlayListData().get(0);
                secondType = item.getContents().get(0);
                playList.setDisPlayCover(secondType.getImg());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dailyAdapter = new OnlineDailyItemAdapter(null);
            dailyAdapter.setOnItemClickListener(this);
            dailyAdapter.setOnItemChildClickListener(this);
            dailyAdapter.replaceData(musicList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Lets the nested RecyclerView measure its own content height inside the outer list.
            layoutManager.setAutoMeasureEnabled(true);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(dailyAdapter);
            if (secondType != null) {
                binding.seeMoreText.setText(secondType.getTitle());
            }
            if (playList != null) {
                loadMusic();
            } else {
                // No play list means nothing to load, so the manual refresh icon is shown instead
                // of the progress view.
                binding.refreshIcon.setVisibility(View.VISIBLE);
                binding.refreshProgress.setVisibility(View.GONE);
            }
        }
        if (dailyAdapter != null) {
            dailyAdapter.notifyDataSetChanged();
        }

        // Reassigned on every full bind. It forwards a tap as a child click at position 0 of the
        // nested adapter, so the outer listener treats it like tapping the first song's control.
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClick(dailyAdapter, binding.playButton, 0);
            }
        });
        updatePlayingState();
    }

    /**
     * Success path. It also detaches the refresh icon's click listener, so after one successful
     * load the icon no longer triggers loadMusic.
     */
    private void showMusicList() {
        if (dailyAdapter != null) {
            dailyAdapter.replaceData(musicList);
            dailyAdapter.notifyDataSetChanged();
        }
        binding.titleText.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.refreshIcon.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.GONE);
        binding.refreshIcon.setOnClickListener(null);
    }

    /**
     * Empty or failed load. If the progress view is still visible, the swap back to the refresh
     * icon waits 1000 ms; otherwise it happens at once.
     */
    private void showPlaceholder() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        if (binding.refreshProgress.getVisibility() == View.VISIBLE) {
            binding.refreshIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.refreshIcon.setVisibility(View.VISIBLE);
                    binding.refreshProgress.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            binding.refreshIcon.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.GONE);

        }
    }


    /**
     * Expects dailyAdapter to exist. bind creates it before the only non-null-playList path that
     * reaches here, and the refresh click comes after that.
     */
    private void loadMusic() {
        if (playList == null) {
            return;
        }
        binding.refreshIcon.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.VISIBLE);
        if (musicLoader == null) {
            musicLoader = new AlbumPlayList(playList);
        } else {
            musicLoader.setKey(playList);
        }
        // Hands the current loader to the nested adapter.
        dailyAdapter.setListener(musicLoader);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The map step clears musicList before copying, so a failed or empty reload leaves no
        // stale songs. A null result emits the now-empty musicList, so onNext takes the
        // placeholder branch.
        subscription = musicLoader.loadMusics()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> lists) {
                        musicList.clear();
                        if (lists == null) {
                            return musicList;
                        }
                        musicList.addAll(lists);
                        return lists;
                    }
                })
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> lists) {
                        super.onNext(lists);
                        // For example, 3 songs show the list, and 0 songs show the placeholder.
                        if (!lists.isEmpty()) {
                            showMusicList();
                        } else {
                            showPlaceholder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showPlaceholder();
                    }
                });
    }

    /**
     * Forwards the nested adapter and nested position unchanged, so the outer listener sees which
     * song row was tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (quickAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemClickListener l = quickAdapter.getOnItemClickListener();
        if (l != null) {
            l.onItemClick(adapter, view, position);
        }
        trackDailyClick();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (quickAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener l = quickAdapter.getOnItemChildClickListener();
        if (l != null) {
            l.onItemChildClick(adapter, view, position);
        }
        trackDailyClick();
    }

    /**
     * The title case logs the event and then falls into the see-more case. Both cases open the
     * play list only when one was resolved.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_refresh:
                loadMusic();
                break;
            case R.id.daily_title:
                trackDailyClick();
                // falls through to open the play list
            case R.id.tv_see_more:
                if (playList != null) {
                    Navigator.openPlayList(context, playList);
                }
            default:
                break;
        }
    }

    /**
     * Does nothing until a play list has been resolved, so the button keeps its previous selected
     * state.
     */
    private void updatePlayingState() {
        if (playList == null) {
            return;
        }
        boolean selected = TextUtils.equals(AppPreferences.getPlayingListId(),
                playList.getPlayingListId()) &&
                PlayerPopupManager.getInstance().isPlaybackActive();
        binding.playButton.setSelected(selected);
    }


    /**
     * Called on every forwarded nested click and on a title tap.
     */
    private void trackDailyClick() {
        EventTracker.onEvent(context, "首页每日歌曲");
    }
}
