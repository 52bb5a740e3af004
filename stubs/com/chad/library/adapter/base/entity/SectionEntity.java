// Stands in for BaseRecyclerViewAdapterHelper's (com.chad.library, not served) SectionEntity: a row that is a section
// header or holds one item.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
