/*
 * Shows Music items as LikeMusicManagerHolder rows built on an inflated PlayMusicManagerBinding,
 * as a concrete LikeManagerAdapter. The library callbacks onCreateDefViewHolder and convert only
 * delegate to createHolder and bindItem, so a subclass can change how rows are made or filled
 * without overriding the callbacks.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.holder.LikeMusicManagerHolder;

public class LikeMusicManagerAdapter extends LikeManagerAdapter<Music, LikeMusicManagerHolder> {

    @Override
    protected void convert(LikeMusicManagerHolder holder, Music item) {
        bindItem(holder, item);
    }

    @Override
    protected LikeMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LikeMusicManagerAdapter() {
        // Begins with a null list; rows appear only after data is set on the adapter.
        super(null);
    }

    protected LikeMusicManagerHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        PlayMusicManagerBinding binding = PlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeMusicManagerHolder(binding);
    }

    protected void bindItem(LikeMusicManagerHolder holder, Music item) {
        holder.bind(item);
    }

}
