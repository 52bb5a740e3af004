package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded tracks and whether another page may exist; refresh() clears both for a fresh
 * load.
 */
public abstract class BasePlayList<D> implements DailyItemListener {

    protected D key;
    protected List<Music> musics;
    protected boolean hasMore = true;


    public BasePlayList(D key) {
        this.key = key;
        musics = new ArrayList<>();
    }

    public void setKey(D key) {
        this.key = key;
    }

    @Override
    public List<Music> getMusics() {
        return musics;
    }

    @Override
    public void refresh() {
        musics.clear();
        hasMore = true;
    }

    /**
     * Loaded once a page has arrived or the source has no more pages.
     */
    @Override
    public boolean isLoaded() {
        return !musics.isEmpty() || !hasMore;
    }

    public boolean isEditable() {
        return false;
    }

}
