/*
 * Shows Music items in PlayMusicManagerBinding rows, with all drawing done by MusicSelectHolder.
 * It is built without a data list, so items arrive later through the base adapter. The cast in
 * convert relies on onCreateDefViewHolder always returning a MusicSelectHolder.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.main.holder.MusicSelectHolder;

/**
 * Music selection list
 */

public class MusicSelectAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public MusicSelectAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflated with the parent but not attached, so the RecyclerView adds the row itself.
     */
    protected MusicSelectHolder createHolder(ViewGroup parent, int viewType) {
        PlayMusicManagerBinding binding = PlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MusicSelectHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindMusic((MusicSelectHolder) helper, item);
    }

    /**
     * The holder takes the whole item and fills its own views.
     */
    protected void bindMusic(MusicSelectHolder helper, Music item) {
        helper.bind(item);
    }
}
