/*
 * Holds one stored playlist entry and loads the song it points to on demand, through the
 * DaoSession that greenDAO attaches to it. The cached song is tied to the music id it was loaded
 * for, so changing musicId makes the next getMusic load again, while setMusic updates the song and
 * the id together. Equality and hash use only the playlist and music ids, so collections treat two
 * rows for the same song in the same list as one.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import hello.free.music.offline.trending.music.iplay.data.ISelectable;

import org.greenrobot.greendao.DaoException;

/**
 * One song in one local playlist: a row of PLAY_MUSIC_TABLE joining PLAY_LIST and MUSIC.
 */
public class PlayMusicTable implements ISelectable {
    private Long playMusicId;
    private long playListId;
    private long playMusicOrder;
    private long playMusicCreateTime;
    private long musicId;

    private Music music;
    /**
     * Music id that the cached music belongs to; it is null until the first getMusic or setMusic,
     * so the first access always loads.
     */
    private transient Long music__resolvedKey;

    /**
     * Selection for list editing; transient, so it is never stored and starts false on every
     * loaded row.
     */
    private transient boolean isSelected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PlayMusicTable(Long playMusicId, long playListId, long playMusicOrder, long playMusicCreateTime,
            long musicId) {
        this.playMusicId = playMusicId;
        this.playListId = playListId;
        this.playMusicOrder = playMusicOrder;
        this.playMusicCreateTime = playMusicCreateTime;
        this.musicId = musicId;
    }

    public PlayMusicTable() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-one relationship, resolved on first access. */
    public Music getMusic() {
        long __key = this.musicId;
        // Loads again whenever the cached key differs from the current musicId, e.g. after
        // setMusicId(7) on a row resolved for 5; the DAO load runs outside the lock and only the
        // assignment is synchronized.
        if (music__resolvedKey == null || !music__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Music musicNew = daoSession.getMusicDao().load(__key);
            synchronized (this) {
                music = musicNew;
                music__resolvedKey = __key;
            }
        }
        return music;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMusic(Music music) {
        synchronized (this) {
            this.music = music;
            // A null song, or one with no id yet, is stored as musicId 0, and the key is set to
            // match so that getMusic returns this value without loading.
            musicId = music == null || music.getMusicId() == null ? 0 : music.getMusicId();
            music__resolvedKey = musicId;
        }
    }

    public Long getPlayMusicId() {
        return playMusicId;
    }

    public void setPlayMusicId(Long playMusicId) {
        this.playMusicId = playMusicId;
    }

    public long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public long getPlayMusicOrder() {
        return playMusicOrder;
    }

    public void setPlayMusicOrder(long playMusicOrder) {
        this.playMusicOrder = playMusicOrder;
    }

    public long getPlayMusicCreateTime() {
        return playMusicCreateTime;
    }

    public void setPlayMusicCreateTime(long playMusicCreateTime) {
        this.playMusicCreateTime = playMusicCreateTime;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The same song in the same playlist is the same entry, whatever its order or time.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PlayMusicTable) {
            PlayMusicTable other = (PlayMusicTable) o;
            return playListId == other.playListId && musicId == other.musicId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal entries hash alike; e.g. list 2 and
        // music 5 give 2*31+5 = 67, and the cast keeps only the low 32 bits of a large sum.
        return (int) (playListId * 31 + musicId);
    }
}
