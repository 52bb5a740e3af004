/*
 * Top-level expandable row in a multi-type list, holding MultiItemEntity children and reporting
 * level 0.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ControllerItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
    public ControllerItem(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Caller-supplied identifier, kept as given.
     */
    public int itemId;
    /** How many of the sub-items are marker rows rather than playlists. */
    public int excludedCount;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        // The fixed type -2 lets an adapter tell this row from the other item types.
        return -2;
    }
}
