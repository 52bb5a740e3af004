/*
 * Shows OnlineArtist items in ArtistItemBinding rows bound by OnlineArtistItemHolder. Full binds
 * pass through convert. Binds that carry payloads go straight to the holder's payload bind, so
 * part of a row can change without a full redraw. The casts in convert and onBindViewHolder depend
 * on createHolder producing every holder.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.ArtistItemBinding;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineArtistItemHolder;

import java.util.List;

/**
 * Artist page
 */

public class OnlineArtistAdapter extends BaseQuickAdapter<OnlineArtist, BaseViewHolder> {
    public OnlineArtistAdapter(List<OnlineArtist> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns the concrete holder type, which the casts in convert and onBindViewHolder rely on.
     */
    protected OnlineArtistItemHolder createHolder(ViewGroup parent, int viewType) {
        ArtistItemBinding binding = ArtistItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new OnlineArtistItemHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineArtist item) {
        // Every row is expected to be an OnlineArtistItemHolder from createHolder.
        bindArtist((OnlineArtistItemHolder) helper, item);
    }

    protected void bindArtist(OnlineArtistItemHolder holder, OnlineArtist artist) {
        // The one-argument bind redraws the whole row.
        holder.bind(artist);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Every payload bind passes through here, including those with an empty list.
        bindHolderWithPayloads((OnlineArtistItemHolder) holder, position, payloads);
    }

    /**
     * An empty payload list does the full bind through convert; otherwise the holder updates in
     * place.
     */
    public void bindHolderWithPayloads(OnlineArtistItemHolder holder, int position, List<Object> payloads) {
        // payloads为空时全量更新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // The position is used as an index into mData as it stands.
            holder.bind(mData.get(position), payloads);
        }
    }
}
