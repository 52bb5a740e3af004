// Stands in for BaseRecyclerViewAdapterHelper's (com.chad.library, not served) AbstractExpandableItem: a row whose
// sub-items BaseQuickAdapter.expand/collapse insert after it and remove again.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> subItems) {
        mSubItems = subItems;
    }

    public abstract int getLevel();
}
