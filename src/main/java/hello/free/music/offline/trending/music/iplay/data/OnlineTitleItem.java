/*
 * Section title row in a multi-type list, carrying the first-level and second-level online
 * categories it heads.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnlineTitleItem implements MultiItemEntity {
    private OnlineSecondType secondType;
    private OnlineFirstType firstType;

    public OnlineTitleItem(OnlineSecondType secondType, OnlineFirstType firstType) {
        this.secondType = secondType;
        this.firstType = firstType;
    }

    @Override
    public int getItemType() {
        // The hash of a fixed string gives the same view type for every title row, whatever
        // category it carries.
        return "ONLINE_TITLE".hashCode();
    }

    public OnlineSecondType getSecondType() {
        return secondType;
    }

    public OnlineFirstType getFirstType() {
        return firstType;
    }
}
