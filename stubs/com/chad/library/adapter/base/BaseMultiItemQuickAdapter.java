// Stands in for BaseRecyclerViewAdapterHelper's (com.chad.library, not served) BaseMultiItemQuickAdapter: each row's
// view type is its item's getItemType().
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * The library's addItemType layouts are missing, so row holders come from
     * onCreateDefViewHolder alone.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }
}
