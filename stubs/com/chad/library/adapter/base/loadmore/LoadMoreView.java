// Stands in for BaseRecyclerViewAdapterHelper's (com.chad.library, not served) LoadMoreView: the list's last row while
// paging, showing one of its loading, failed and end views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    /**
     * Takes the row's View and looks up each child by id, whereas the library's convert takes the
     * row's BaseViewHolder.
     */
    public void convert(View itemView) {
        show(itemView, getLoadingViewId(), status == STATUS_LOADING);
        show(itemView, getLoadFailViewId(), status == STATUS_FAIL);
        show(itemView, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(View itemView, int id, boolean visible) {
        View view = id == 0 ? null : itemView.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
