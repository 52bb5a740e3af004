/*
 * Holds one row of ONLINE_PLAY_LIST as a plain bean that OnlinePlayListDao fills from the table
 * and binds back to it, and that can be passed between Android components as a Parcelable. The
 * display methods inherited from BaseOnlinePlayList read and write the stored name and cover
 * directly, so setDisPlayCover and setCoverPath change the same field. writeToParcel sends the
 * nine stored columns in a fixed order, and the Parcel constructor reads them back in that same
 * order, with the type enum carried as its ordinal. The transient flags are kept in neither the
 * table nor the parcel.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.data.BaseOnlinePlayList;

/**
 * An online playlist the user keeps in the library (favorited or imported); the songs stay online
 * and are found again through onlineAddress.
 */
public class OnlinePlayList extends BaseOnlinePlayList {
    /**
     * Table primary key (_id). It is null until the row is inserted, after which
     * OnlinePlayListDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long onlinePlayListId;
    private String playListName;
    private long createTime;
    private long updateTime;
    private String coverPath;
    /**
     * The DAO stores this through OnlinePlayListTypeConverter, but the parcel carries its enum
     * ordinal, so reordering the enum constants changes what a parcel decodes to.
     */
    private OnlinePlayListType onlinePlayListType;
    private long playListOrder;
    private String onlineAddress;
    /** -1 while unknown. */
    private int musicCount;

    /** UI state of the import dialog. */
    public transient boolean checked;
    /**
     * Like checked, this is not mapped by the DAO and not written to the parcel, so a copy rebuilt
     * from a parcel starts with false.
     */
    public transient boolean isAll;

    /**
     * Full constructor used by OnlinePlayListDao.readEntity. Its argument order matches the
     * table's column order.
     */
    public OnlinePlayList(Long onlinePlayListId, String playListName, long createTime, long updateTime,
            String coverPath, OnlinePlayListType onlinePlayListType, long playListOrder, String onlineAddress,
            int musicCount) {
        this.onlinePlayListId = onlinePlayListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.onlinePlayListType = onlinePlayListType;
        this.playListOrder = playListOrder;
        this.onlineAddress = onlineAddress;
        this.musicCount = musicCount;
    }

    /**
     * Leaves the id null and every number at zero, so an entity built this way inserts as a new
     * row, with musicCount 0 rather than -1.
     */
    public OnlinePlayList() {
    }

    /** 2: online list row. */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getDisPlayName() {
        return playListName;
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String path) {
        coverPath = path;
    }

    public Long getOnlinePlayListId() {
        return onlinePlayListId;
    }

    public void setOnlinePlayListId(Long onlinePlayListId) {
        this.onlinePlayListId = onlinePlayListId;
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

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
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
    public OnlinePlayListType getOnlinePlayListType() {
        return onlinePlayListType;
    }

    public void setOnlinePlayListType(OnlinePlayListType onlinePlayListType) {
        this.onlinePlayListType = onlinePlayListType;
    }

    @Override
    public long getPlayListOrder() {
        return playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    @Override
    public String getOnlineAddress() {
        return onlineAddress;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag and so can carry a null id, which writeLong could not.
        dest.writeValue(this.onlinePlayListId);
        dest.writeString(this.playListName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.coverPath);
        // -1 marks a null type; any other value is the enum ordinal.
        dest.writeInt(this.onlinePlayListType == null ? -1 : this.onlinePlayListType.ordinal());
        dest.writeLong(this.playListOrder);
        dest.writeString(this.onlineAddress);
        dest.writeInt(this.musicCount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or moving a field must be
     * done in both places, or every later field is misread.
     */
    protected OnlinePlayList(Parcel in) {
        this.onlinePlayListId = (Long) in.readValue(Long.class.getClassLoader());
        this.playListName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.coverPath = in.readString();
        int tmpType = in.readInt();
        // For example, an ordinal of 1 becomes OnlinePlayListType.values()[1], and -1 restores
        // null.
        this.onlinePlayListType = tmpType == -1 ? null : OnlinePlayListType.values()[tmpType];
        this.playListOrder = in.readLong();
        this.onlineAddress = in.readString();
        this.musicCount = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<OnlinePlayList> CREATOR = new Parcelable.Creator<OnlinePlayList>() {
        @Override
        public OnlinePlayList createFromParcel(Parcel source) {
            return new OnlinePlayList(source);
        }

        @Override
        public OnlinePlayList[] newArray(int size) {
            return new OnlinePlayList[size];
        }
    };
}
