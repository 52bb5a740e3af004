/*
 * Adapts a data-binding row to the adapter library's BaseViewHolder: the constructor takes the
 * binding's root as the item view along with its context, and bind stores the current item for
 * subclasses that override it to fill the views.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Row holder over a data-binding layout; bind(item) shows an item, bind(item, payloads) updates the
 * parts that the payloads name.
 */
public class BaseQuickHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected V binding;
    protected Context context;
    /**
     * The last item passed to either bind; null before the first bind.
     */
    protected D item;

    public BaseQuickHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void bind(D item) {
        this.item = item;
    }

    /**
     * Only stores the item: the holders that take payloads decide what to redraw. Null payloads
     * mean a full bind.
     */
    public void bind(D item, List<Object> payloads) {
        if (payloads == null) {
            bind(item);
        } else {
            this.item = item;
        }
    }
}
