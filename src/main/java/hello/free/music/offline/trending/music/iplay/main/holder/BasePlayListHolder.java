/*
 * Adds a nesting depth to the shared quick holder so play-list rows can be laid out by level.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;

public class BasePlayListHolder<D extends MultiItemEntity, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    /**
     * Fixed by the constructor; ControllerHolder treats 0 as the top level.
     */
    protected int depth;

    public BasePlayListHolder(V binding, int depth) {
        super(binding);
        this.depth = depth;
    }

}
