/*
 * Shows OnlineSecondType items in CommonItemBinding rows bound by OnlineCommonItemHolder. The
 * adapter is typed on BaseQuickHolder, so binding needs no casts. Full binds run through convert,
 * and binds that carry payloads go to the holder's payload bind and skip convert.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.CommonItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineCommonItemHolder;

import java.util.List;

/**
 * Adapter for simple items
 */

public class OnlineCommonItemAdapter extends BaseQuickAdapter<OnlineSecondType, BaseQuickHolder> {


    public OnlineCommonItemAdapter(List<OnlineSecondType> data) {
        super(data);
    }

    @Override
    protected BaseQuickHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflated with the parent but not attached, so the RecyclerView adds the row itself.
     */
    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        CommonItemBinding binding = CommonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnlineCommonItemHolder(binding);
    }

    @Override
    protected void convert(BaseQuickHolder helper, OnlineSecondType item) {
        bindType(helper, item);
    }

    protected void bindType(BaseQuickHolder holder, OnlineSecondType type) {
        // The one-argument bind redraws the whole row from the item.
        holder.bind(type);
    }

    @Override
    public void onBindViewHolder(BaseQuickHolder holder, int position, List<Object> payloads) {
        // Every payload bind passes through here, including those with an empty list.
        bindHolderWithPayloads(holder, position, payloads);
    }

    public void bindHolderWithPayloads(BaseQuickHolder holder, int position, List<Object> payloads) {
        // An empty list means a full rebind through the base adapter and convert; otherwise the
        // holder updates in place, with the position used as an index into mData.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bind(mData.get(position), payloads);
        }
    }
}
