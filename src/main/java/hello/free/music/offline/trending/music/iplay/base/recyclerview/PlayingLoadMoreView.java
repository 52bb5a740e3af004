package hello.free.music.offline.trending.music.iplay.base.recyclerview;

/**
 * The paging row of the play queue panels; it looks like the other lists' row.
 */
public class PlayingLoadMoreView extends LoadMoreView {
}
