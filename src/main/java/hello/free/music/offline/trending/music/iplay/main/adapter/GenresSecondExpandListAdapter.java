/*
 * Lists GenresPlayList entries in SecondExpandListBinding rows and keeps the row of the playing
 * list highlighted. highlightPlayingList reads the playing list id from AppPreferences and finds
 * the item whose playing list id matches. It stores that index in playingPosition and sends change
 * notifications with payload 1 for both the old and the new row. Those notifications reach
 * bindHolderWithPayloads with a non-empty payload list, so the holder does a partial bind instead
 * of a full rebind.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.a.c.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.main.holder.GenresSecondExpandListHolder;

import java.util.List;

/**
 * Second list
 */

public class GenresSecondExpandListAdapter extends BaseQuickAdapter<GenresPlayList, BaseViewHolder> {

    /**
     * Index of the highlighted row, or NO_POSITION; only highlightPlayingList writes it.
     */
    private int playingPosition = RecyclerView.NO_POSITION;

    public GenresSecondExpandListAdapter(List<GenresPlayList> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SecondExpandListBinding binding = SecondExpandListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GenresSecondExpandListHolder(binding);
    }


    @Override
    protected void convert(BaseViewHolder helper, GenresPlayList item) {
        bindPlayList(helper, item);
    }

    /**
     * 绑定列表
     */
    protected void bindPlayList(BaseViewHolder holder, GenresPlayList playList) {
        // Only BaseQuickHolder instances are bound; any other holder keeps its earlier content.
        if (holder instanceof BaseQuickHolder) {
            ((BaseQuickHolder) holder).bind(playList);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        bindHolderWithPayloads(holder, position, payloads);
    }

    public void bindHolderWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the base adapter and convert;
        // otherwise the holder updates in place.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof BaseQuickHolder) {
                ((BaseQuickHolder) holder).bind(mData.get(position), payloads);
            }
        }
    }

    /**
     * 高亮正在播放的列表
     */
    public void highlightPlayingList() {
        try {
            if (mData != null && mData.size() > 0) {
                if (playingPosition != RecyclerView.NO_POSITION) {
                    // The old row is notified first so it can drop its highlight, even when no new
                    // match is found.
                    notifyItemChanged(playingPosition, 1);
                }

                String playingPlayListId = AppPreferences.getPlayingListId();
                // With no playing list, the stored index is cleared; the old row was already
                // notified above.
                if (TextUtils.isEmpty(playingPlayListId)) {
                    playingPosition = RecyclerView.NO_POSITION;
                    return;
                }

                // The first match wins. If nothing matches, playingPosition keeps its earlier
                // value. Example: stored 3 and the id matches item 5, so rows 3 and 5 are notified
                // and 5 is stored.
                for (int i = 0; i < mData.size(); i++) {
                    GenresPlayList genresPlayList = mData.get(i);
                    if (genresPlayList != null && TextUtils.equals(genresPlayList.getPlayingListId(), playingPlayListId)) {
                        playingPosition = i;
                        notifyItemChanged(playingPosition, 1);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a highlight failure does not reach the
            // caller.
            LogUtils.logTaggedMessage("TAG", e.toString());
        }
    }
}
