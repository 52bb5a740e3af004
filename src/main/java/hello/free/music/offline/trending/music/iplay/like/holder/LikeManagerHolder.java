/*
 * Generic base for manager rows that bind any Downloadable type into the shared manager layout; it
 * adds nothing to the base holder.
 */
package hello.free.music.offline.trending.music.iplay.like.holder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;

public abstract class LikeManagerHolder<D extends Downloadable> extends BaseQuickHolder<D, PlayMusicManagerBinding> {

    /**
     * Package-private, so only holders in this package can extend it.
     */
    LikeManagerHolder(PlayMusicManagerBinding binding) {
        super(binding);
    }

}
