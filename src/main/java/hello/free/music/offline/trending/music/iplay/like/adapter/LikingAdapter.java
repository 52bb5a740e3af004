/*
 * Binds Music items to LikingMusicHolder rows inflated from LikingBinding, using the same
 * createHolder and bindItem hooks as the other adapters here, and lets callers drop one track from
 * the backing list.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.LikingBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.holder.LikingMusicHolder;

public class LikingAdapter extends BaseQuickAdapter<Music, LikingMusicHolder> {

    @Override
    protected void convert(LikingMusicHolder holder, Music item) {
        bindItem(holder, item);
    }

    @Override
    protected LikingMusicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The layout id goes to BaseQuickAdapter, but rows are built by createHolder from
     * LikingBinding because onCreateDefViewHolder is overridden.
     */
    public LikingAdapter( int layoutResId) {
        super(layoutResId);
    }


    protected LikingMusicHolder createHolder(ViewGroup parent, int viewType) {
        LikingBinding binding = LikingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikingMusicHolder(binding);
    }

    protected void bindItem(LikingMusicHolder holder, Music item) {
        holder.bind(item);
    }

    /**
     * Returns true only when the list and item are non-null and the item, matched by equals, was
     * removed; otherwise false. It does not notify the RecyclerView, so the caller must refresh
     * the rows.
     */
    public boolean removeMusic(Music item) {
        if (mData != null && item != null && mData.contains(item)) {
            return mData.remove(item);
        }
        return false;
    }
}
