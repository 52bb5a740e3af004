/*
 * Gives a generic abstract base for adapters whose items are Downloadable and whose rows are
 * LikeManagerHolder views; it only forwards the initial list to BaseQuickAdapter.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.like.holder.LikeManagerHolder;

import java.util.List;

public abstract class LikeManagerAdapter<T extends Downloadable, K extends LikeManagerHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    LikeManagerAdapter(List<T> data) {
        super(data);
    }
}
