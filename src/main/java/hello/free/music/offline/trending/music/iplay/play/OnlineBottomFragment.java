/*
 * Bottom-sheet list of the shared PlayQueueManager queue, highlighting the current index, with
 * paging from the queue's source when the list is scrolled to the end. Tapping a row builds a
 * YouTube watch URL from the item's path, hands it to the listener given to setUrlListener, and
 * records that position as current. The remove button deletes a row from the adapter and the same
 * position from the queue, so both lists must keep the same order. The clear button empties the
 * list and resets the queue source.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerItemBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseBottomDialog;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.PlayingLoadMoreView;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueManager;

import java.util.List;

/**
 * Bottom sheet play list dialog
 */
public class OnlineBottomFragment extends BaseBottomDialog<RecyclerItemBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private PlayingBottomAdapter adapter;
    /**
     * With no listener set, row taps change nothing, not even the current index.
     */
    private OnUrlSelectedListener urlListener;

    public static OnlineBottomFragment newInstance() {
        return new OnlineBottomFragment();
    }

    public interface OnUrlSelectedListener{
        void onUrlSelected(String url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing_bottom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Empties the adapter's list in place and calls setSource with index 0 and a null
                // listener; the cast selects that overload.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                PlayQueueManager.getInstance().setSource(0, (DailyItemListener) null);
                break;
        }
    }

    @Override
    public void initViews() {
        binding.icon.setOnClickListener(this);
        adapter = new PlayingBottomAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new PlayingLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this,binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        List<Music> list = PlayQueueManager.getInstance().getQueue();
        // A null or empty queue leaves the list empty and the count title unset.
        if (list!=null&&list.size()>0) {
            adapter.replaceData(list);
            adapter.notifyDataSetChanged();
            refreshList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter returns null for a position outside its data, so such taps are ignored.
        Music item = adapter.getItem(i);
        if (item==null)    return;

        if (urlListener!=null) {
            // The item's path is appended as the watch id.
            urlListener.onUrlSelected("https://m.youtube.com/watch?v=" + item.getPath());
            PlayQueueManager.getInstance().setCurrentIndex(i);
            refreshList();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.iv_remove) {
            // The adapter row goes first, then the same index in the queue; refreshList then
            // re-marks the current index.
            adapter.remove(i);
            PlayQueueManager.getInstance().removeAt(i);
            refreshList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (PlayQueueManager.getInstance().hasSource()) {
            loadMore();
        }else{
            // Without a source, paging is turned off and the footer is ended in its hidden form.
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    private void loadMore() {
        PlayQueueManager.getInstance().loadMore(new ListDataCallback<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // A null or empty page adds nothing.
                if (musics!=null&&musics.size()>0) {
                    adapter.addData(musics);
                    adapter.notifyDataSetChanged();
                    refreshList();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // This runs after success or failure, so the footer's loading state always
                // ends, even when nothing new arrived.
                if (adapter.isLoading()){
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void refreshList() {
        // Marks the queue's current index as playing and shows the adapter's item count in the
        // title.
        adapter.setPlayingState(PlayQueueManager.getInstance().getCurrentIndex(),false);
        adapter.notifyDataSetChanged();
        binding.title.setText(getString(R.string.play_list_count, adapter.getData().size()));
    }

    public void setUrlListener(OnUrlSelectedListener urlListener) {
        this.urlListener = urlListener;
    }
}
