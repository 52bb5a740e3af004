/*
 * Holds one PLAY_LIST row and exposes it through ILocalPlayList, deriving its row type, display
 * name and playing-list id from localPlayListType. Its songs are loaded lazily through the
 * DaoSession that PlayListDao attaches when it loads or inserts the entity. getPlayMusicTables
 * queries the link rows and getMusics the Music rows, and each result is cached until its reset
 * method clears it. Without an attached session the relation getters throw and getMusicCount
 * reports 0. Only the seven stored columns are parceled, so a copy rebuilt from a parcel has no
 * session, no cached lists, and isSelected set to false.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A local playlist row: the system lists (favorite, recent play, download) and the user's own
 * lists; its songs are the PLAY_MUSIC_TABLE rows that point at it.
 */
public class PlayList implements ILocalPlayList {
    /**
     * Null until PlayListDao.updateKeyAfterInsert sets the new row id. It is also the key the
     * relation queries filter on.
     */
    private Long playListId;
    private String playListName;
    private long createTime;
    private long updateTime;
    private String coverPath;
    /**
     * Drives isSystemPlayList, getItemType, getDisPlayName and getPlayingListId.
     */
    private LocalPlayListType localPlayListType;
    private long playListOrder;

    /**
     * Lazy relation caches, where null means not loaded yet or reset. Neither is stored in
     * PLAY_LIST nor parceled.
     */
    private List<PlayMusicTable> playMusicTables;
    private List<Music> musics;

    /**
     * Selection state only; it is neither stored nor parceled.
     */
    private transient boolean isSelected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PlayList(Long playListId, String playListName, long createTime, long updateTime, String coverPath,
            LocalPlayListType localPlayListType, long playListOrder) {
        this.playListId = playListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.localPlayListType = localPlayListType;
        this.playListOrder = playListOrder;
    }

    public PlayList() {
    }

    /**
     * Any type other than CUSTOM counts as system, including FAVORITE, RECENT_PLAY, DOWNLOAD and a
     * null type.
     */
    public boolean isSystemPlayList() {
        return localPlayListType != LocalPlayListType.CUSTOM;
    }

    /** 0: system list row, 1: custom list row. */
    @Override
    public int getItemType() {
        return isSystemPlayList() ? 0 : 1;
    }

    @Override
    public int getMusicCount() {
        // On an attached entity the first call runs the link-row query and later calls reuse the
        // cached list. The count can therefore lag behind the table until resetPlayMusicTables is
        // called.
        return daoSession == null ? 0 : getPlayMusicTables().size();
    }

    /** System lists are stored without a name and are shown under their localized one. */
    @Override
    public String getDisPlayName() {
        // Any type without a case here, such as CUSTOM, falls through to the stored name.
        switch (localPlayListType) {
            case FAVORITE:
                return AppContextHolder.getAppContext().getString(R.string.play_list_favorite);
            case RECENT_PLAY:
                return AppContextHolder.getAppContext().getString(R.string.play_list_recent_play);
            case DOWNLOAD:
                return AppContextHolder.getAppContext().getString(R.string.play_list_download);
            default:
                return playListName;
        }
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String path) {
        coverPath = path;
    }

    @Override
    public String getPlayingListId() {
        // Every recent-play list shares RECENT_PLAY_LIST_ID. Other lists join the type name and
        // row id, so a CUSTOM list with id 5 gives CUSTOM5.
        return localPlayListType == LocalPlayListType.RECENT_PLAY ? RECENT_PLAY_LIST_ID
                : localPlayListType.name() + playListId;
    }

    @Override
    public boolean isLocalPlayList() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public LocalPlayListType getLocalPlayListType() {
        return localPlayListType;
    }

    public void setLocalPlayListType(LocalPlayListType localPlayListType) {
        this.localPlayListType = localPlayListType;
    }

    public long getPlayListOrder() {
        return playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PlayMusicTable> getPlayMusicTables() {
        // The query runs outside the lock, and the lock only decides which result is kept. Two
        // threads racing here may both query, but the first list stored is the one returned
        // afterwards.
        if (playMusicTables == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Filters on the id as it is now, so the list must have been inserted for the query to
            // find its rows.
            List<PlayMusicTable> playMusicTablesNew = daoSession.getPlayMusicTableDao()
                    ._queryPlayList_PlayMusicTables(playListId);
            synchronized (this) {
                if (playMusicTables == null) {
                    playMusicTables = playMusicTablesNew;
                }
            }
        }
        return playMusicTables;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayMusicTables() {
        // Call after adding or removing PLAY_MUSIC_TABLE rows so the next getPlayMusicTables and
        // getMusicCount query again.
        playMusicTables = null;
    }

    /**
     * To-many relationship through PLAY_MUSIC_TABLE, resolved on first access (and after reset).
     */
    public List<Music> getMusics() {
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Cached separately from playMusicTables, so changes to the link rows need resetMusics
            // as well as resetPlayMusicTables.
            List<Music> musicsNew = daoSession.getMusicDao()._queryPlayList_Musics(playListId);
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusics() {
        musics = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set by PlayListDao.attachEntity. While it is null, the relation getters throw and
        // getMusicCount returns 0.
        this.daoSession = daoSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue carries a null id, which writeLong could not.
        dest.writeValue(this.playListId);
        dest.writeString(this.playListName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.coverPath);
        // -1 for null, otherwise the ordinal. Reading it back depends on LocalPlayListType keeping
        // its constant order.
        dest.writeInt(this.localPlayListType == null ? -1 : this.localPlayListType.ordinal());
        dest.writeLong(this.playListOrder);
    }

    /**
     * Reads in writeToParcel's order. The result has no DaoSession and no cached lists until a DAO
     * attaches it.
     */
    protected PlayList(Parcel in) {
        this.playListId = (Long) in.readValue(Long.class.getClassLoader());
        this.playListName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.coverPath = in.readString();
        int tmpType = in.readInt();
        this.localPlayListType = tmpType == -1 ? null : LocalPlayListType.values()[tmpType];
        this.playListOrder = in.readLong();
    }

    public static final Parcelable.Creator<PlayList> CREATOR = new Parcelable.Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel source) {
            return new PlayList(source);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };
}
