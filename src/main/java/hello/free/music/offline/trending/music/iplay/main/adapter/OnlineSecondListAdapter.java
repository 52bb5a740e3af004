/*
 * Shows OnlineSecondType entries, all in the ArtistListBinding layout and bound through
 * OnlineSecondListHolder; it starts with no data of its own, so items arrive later through the
 * base adapter.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineSecondListHolder;

public class OnlineSecondListAdapter extends BaseQuickAdapter {

    public OnlineSecondListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
        // The view type is ignored, since every row uses the same holder.
        return createHolder(parent, i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every data item is an OnlineSecondType.
        bindEntity((OnlineSecondListHolder) baseViewHolder, (OnlineSecondType) o);
    }

    protected OnlineSecondListHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ArtistListBinding binding = ArtistListBinding.inflate(inflater, parent, false);
        return new OnlineSecondListHolder(binding);
    }

    protected void bindEntity(OnlineSecondListHolder holder, OnlineSecondType type) {
        holder.bind(type);
    }
}
