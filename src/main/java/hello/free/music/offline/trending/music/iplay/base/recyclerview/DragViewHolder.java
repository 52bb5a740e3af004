/*
 * Two hooks a draggable row implements to change its look on pickup and on release.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

/**
 * A row that shows when DragSwipeCallback picks it up and lets it go.
 */
public interface DragViewHolder {
    void onItemSelected();

    void onItemClear();
}
