package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.List;

/**
 * 内容源的统一规范
 */
public interface DailyItemListener {
    /**
     * 该列表的内容
     * @return 数据源
     */
    List<Music> getMusics();

    /**
     * 是否已经加载过了
     * @return yes or no
     */
    boolean isLoaded();

    /**
     * 重置加载内容
     */
    void refresh();

    /**
     * @return 从数据源获取音乐列表
     */
    rx.Observable<List<Music>> loadMusics();

    /**
     * 数据源是否还能加载更多
     * @return true表示可以加载更多
     */
    boolean hasMore();

    /**
     * @return 数据列表的id
     */
    String getPlayingListId();

    /**
     * 通用回调
     */
    interface Callback {
        /**
         * 执行后的回调
         * @param result yes or no
         */
        void onResult(boolean result);
    }
}
