/*
 * Positions are adapter positions; moveItem returns whether the move was done.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

/**
 * An adapter whose rows DragSwipeCallback moves and removes.
 */
public interface ItemTouchHelperAdapter {
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
