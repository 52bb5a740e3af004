/*
 * Shows at most five rows from a Music list, each built from DailyItemBinding and bound by
 * DailyItemHolder. Binding goes from onBindViewHolder to bindItem, then to the base adapter and on
 * to convert. convert hands the holder the whole list instead of the row's own item. The adapter
 * also stores a DailyItemListener that callers set and read back.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.DailyItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.main.holder.DailyItemHolder;

import java.util.List;

/**
 * The DailyItemAdapter
 */

@SuppressWarnings("ALL")
public class OnlineDailyItemAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    private DailyItemListener listener;

    public OnlineDailyItemAdapter(List<Music> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The two-argument bind is routed through bindItem, which can be overridden; the cast
        // relies on createHolder.
        bindItem((DailyItemHolder) holder, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflated with the parent but not attached, so the row gets the parent's layout params.
     */
    protected DailyItemHolder createHolder(ViewGroup parent, int viewType) {
        DailyItemBinding binding = DailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DailyItemHolder(binding);
    }

    /**
     * bind holder
     *
     * @param holder   holder
     * @param position position
     */
    public void bindItem(DailyItemHolder holder, int position) {
        // convert hands the whole list to the holder, so every visible row receives the same data.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        // The cast relies on onCreateDefViewHolder always returning a DailyItemHolder.
        bindMusic((DailyItemHolder) helper, item);
    }

    protected void bindMusic(DailyItemHolder helper, Music music) {
        helper.bind(mData);
    }

    @Override
    public int getItemCount() {
        // The row count is capped at five. Example: 3 items give 3, 8 items give 5, and a null
        // list gives 0.
        if (mData != null) {
            return mData.size() < 5 ? mData.size() : 5;
        }
        return 0;
    }

    /**
     * Stored only; the adapter does not call it itself.
     */
    public void setListener(DailyItemListener listener) {
        this.listener = listener;
    }

    public DailyItemListener getListener() {
        return listener;
    }
}
