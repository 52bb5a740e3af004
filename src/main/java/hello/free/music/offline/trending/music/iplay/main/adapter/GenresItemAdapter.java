/*
 * Binds GenresFirst items into CommonItemBinding rows held by GenresItemHolder, and the holder
 * does all the drawing. For a full bind the library creates a holder through onCreateDefViewHolder
 * and fills it through convert. The payload form of onBindViewHolder is overridden, so partial
 * updates go to the holder's payload-aware bind and skip convert.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.CommonItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.main.holder.GenresItemHolder;

import java.util.List;

/**
 * Adapter for GenresItem
 */

public class GenresItemAdapter extends BaseQuickAdapter<GenresFirst, BaseQuickHolder> {


    public GenresItemAdapter(List<GenresFirst> data) {
        super(data);
    }

    @Override
    protected BaseQuickHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the row
     * still gets layout params from the parent.
     */
    protected BaseQuickHolder createItemHolder(ViewGroup parent, int viewType) {
        CommonItemBinding binding = CommonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GenresItemHolder(binding);
    }

    @Override
    protected void convert(BaseQuickHolder helper, GenresFirst item) {
        bindItem(helper, item);
    }

    /**
     * The one-argument bind redraws the whole row from the item.
     */
    protected void bindItem(BaseQuickHolder helper, GenresFirst item) {
        helper.bind(item);
    }

    /**
     * 绑定holder带有payloads
     */
    @Override
    public void onBindViewHolder(BaseQuickHolder holder, int position, List<Object> payloads) {
        bindHolderWithPayloads(holder, position, payloads);
    }

    /**
     * An empty payload list means a full rebind through the base adapter, which calls convert. A
     * non-empty one goes straight to the holder's bind(item, payloads), so convert is skipped.
     */
    public void bindHolderWithPayloads(BaseQuickHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // The position is used as an index into mData as it stands.
            holder.bind(mData.get(position), payloads);
        }
    }
}
