/*
 * Adapts a list of Music items into RecyclerView rows through BaseQuickAdapter, each row a
 * LikeAllHolder wrapping an inflated PlayMusicManagerBinding. The library calls
 * onCreateDefViewHolder to build rows and convert to fill them, and both pass straight to the
 * protected hooks createHolder and bindItem, which a subclass can override.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.holder.LikeAllHolder;

public class LikeAllAdapter extends BaseQuickAdapter<Music, LikeAllHolder> {

    @Override
    protected void convert(LikeAllHolder holder, Music item) {
        bindItem(holder, item);
    }

    @Override
    protected LikeAllHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LikeAllAdapter() {
        // Starts with a null list, so rows come only from data set on the adapter later.
        super(null);
    }

    protected LikeAllHolder createHolder(ViewGroup parent, int viewType) {
        PlayMusicManagerBinding binding = PlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeAllHolder(binding);
    }

    protected void bindItem(LikeAllHolder holder, Music item) {
        holder.bind(item);
    }

}
