// Stands in for hongyang's flowlayout (com.zhy.view.flowlayout.TagAdapter, not served): the tags of a
// TagFlowLayout and the positions shown as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selectedList = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        if (set != null) {
            selectedList.addAll(set);
        }
        notifyDataChanged();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getSelectedList() {
        return selectedList;
    }
}
