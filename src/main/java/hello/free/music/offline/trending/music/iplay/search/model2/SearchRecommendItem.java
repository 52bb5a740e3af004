/*
 * Holds one entry of the search recommendation list. Its itemType tells which of the first-level
 * type, second-level type or genre field it stands for, and it also carries a background resource,
 * a position and a display mode. The is checks compare the stored ints with fixed constants, so an
 * itemType that was never set (0) makes all three type checks false, while mode starts as NORMAL.
 */
package hello.free.music.offline.trending.music.iplay.search.model2;

import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;

public class SearchRecommendItem {
    private OnlineFirstType firstType;
    private OnlineSecondType secondType;
    private GenresFirst genres;
    /**
     * 4096 holds firstType, 4097 secondType and 4098 genres.
     */
    private int itemType;
    private int backgroundRes;

    private int position;
    /**
     * Only the three Mode values below are recognised; setMode accepts any int, and a value
     * outside them makes all three mode checks false.
     */
    private int mode = Mode.NORMAL;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public OnlineFirstType getFirstType() {
        return firstType;
    }

    public void setFirstType(OnlineFirstType firstType) {
        this.firstType = firstType;
    }

    public OnlineSecondType getSecondType() {
        return secondType;
    }

    public void setSecondType(OnlineSecondType secondType) {
        this.secondType = secondType;
    }

    public void setGenres(GenresFirst genres) {
        this.genres = genres;
    }

    public GenresFirst getGenresType() {
        return genres;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isFirstType() {
        return itemType == 4096;
    }

    public boolean isSecondType() {
        return itemType == 4097;
    }

    public boolean isGenresType() {
        return itemType == 4098;
    }

    public void setBackgroundResId(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isModeSearch() {
        return mode == Mode.SEARCH;
    }

    public boolean isModeNormal() {
        return mode == Mode.NORMAL;
    }

    public boolean isModeSelect() {
        return mode == Mode.SELECT;
    }

    private interface Mode {
        int SEARCH = 0x1000;
        int NORMAL = 0x1001;
        int SELECT = 0x1002;
    }
}
