/*
 * Keeps one in-memory play queue of Music and a cursor into it, and turns the current or next
 * entry into a YouTube watch URL built from that entry's path. The queue is filled either from a
 * DailyItemListener source, whose later pages loadMore appends, or from a fixed list that drops
 * any source. Out-of-range cursors are reset to 0 rather than failing. No method here is
 * synchronized.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.ArrayList;
import java.util.List;

import com.android.business.callback.ListDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 播放队列。
 */
public class PlayQueueManager {
    /**
     * getQueue returns this same list, so callers see and can change the live queue.
     */
    private List<Music> queue = new ArrayList<>();
    private DailyItemListener source;
    private int currentIndex;

    private static PlayQueueManager INSTANCE;

    private PlayQueueManager() {
    }

    public static PlayQueueManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PlayQueueManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PlayQueueManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Copies the source's current getMusics list; the index is not checked here, and currentUrl
     * resets it to 0 when it is out of range.
     */
    public void setSource(int index, DailyItemListener src) {
        source = src;
        currentIndex = index;
        queue.clear();

        if (source != null) {
            List<Music> tempList = source.getMusics();

            if (tempList != null && tempList.size() > 0) {
                queue.addAll(tempList);
            }
        }
    }

    public void setMusics(int index, List<Music> musics) {
        // With no source, hasSource is false and loadMore only completes the callback.
        source = null;
        currentIndex = index;
        queue.clear();

        if (musics != null && musics.size() > 0) {
            queue.addAll(musics);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Advances with wraparound: with 3 items and currentIndex 0 it returns item 1, while
     * currentIndex 2, or any index past the end, returns item 0. An index of -1 also gives item 0.
     */
    public String nextUrl() {
        if (queue != null && queue.size() > 0) {
            if (currentIndex < queue.size() - 1) {
                int currentIndex = this.currentIndex + 1;
                this.currentIndex = currentIndex;
                String path = queue.get(currentIndex).getPath();

                return "https://m.youtube.com/watch?v=" + path;
            } else {
                currentIndex = 0;

                return "https://m.youtube.com/watch?v=" + queue.get(currentIndex).getPath();
            }
        } else {
            return null;
        }
    }

    /**
     * currentIndex is not adjusted, so removing an item before the cursor shifts which Music it
     * points at.
     */
    public void removeAt(int index) {
        if (queue.size() > index) {
            queue.remove(index);
        }
    }

    public List<Music> getQueue() {
        return queue;
    }

    public String currentUrl() {
        if (queue.size() <= 0) {
            return null;
        }

        if (currentIndex < 0 || queue.size() <= currentIndex) {
            currentIndex = 0;
        }

        return "https://m.youtube.com/watch?v=" + queue.get(currentIndex).getPath();
    }

    /**
     * True only while a source exists and that source reports more pages.
     */
    public boolean hasSource() {
        return source != null && source.hasMore();
    }

    /**
     * A source counts even when the queue itself is empty.
     */
    public boolean hasItems() {
        return source != null || queue.size() > 0;
    }

    public void loadMore(final ListDataCallback<List<Music>> callback) {
        // With no source, the callback just completes and the queue is left untouched.
        if (source == null) {
            callback.onCompleted();
        } else {
            // The callback receives results on the main thread; a null page from the source, such
            // as LocalPlayListSource emits for an empty table, makes addAll throw and reaches the
            // callback as an error.
            source.loadMusics().map(new Func1<List<Music>, List<Music>>() {
                @Override
                public List<Music> call(List<Music> musics) {
                    return appendToQueue(musics);
                }

                private List<Music> appendToQueue(List<Music> musics) {
                    queue.addAll(musics);

                    return musics;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
        }
    }
}
