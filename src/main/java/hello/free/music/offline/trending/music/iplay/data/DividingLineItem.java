package hello.free.music.offline.trending.music.iplay.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Separator row whose adapter view type comes from the caller; transient keeps that type out of
 * Gson serialization.
 */
public class DividingLineItem implements MultiItemEntity {
    private transient int itemType;

    public DividingLineItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
