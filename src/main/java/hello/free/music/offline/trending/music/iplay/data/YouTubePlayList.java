/*
 * YouTube playlist built in code through its setters and passed as a Parcelable with id, title,
 * cover and count in one fixed order. As a read-only online list, it ignores ordering and
 * selection calls and always reports itself unselected. Its playing-list id is derived lazily from
 * the type name and the playlist id. Equality compares online addresses against any
 * IOnlinePlayList.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

public class YouTubePlayList implements IOnlinePlayList {
    /**
     * Transient cache for getPlayingListId, not parceled; once built it is not refreshed if
     * setPlayListId is called later.
     */
    private transient String playingListId;

    private String playListId;

    private String title;

    private String cover;

    private int musicCount;

    public YouTubePlayList() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, cover, count.
     */
    protected YouTubePlayList(Parcel in) {
        playListId = in.readString();
        title = in.readString();
        cover = in.readString();
        musicCount = in.readInt();
    }

    public static final Parcelable.Creator<YouTubePlayList> CREATOR = new Parcelable.Creator<YouTubePlayList>() {
        @Override
        public YouTubePlayList createFromParcel(Parcel in) {
            return new YouTubePlayList(in);
        }

        @Override
        public YouTubePlayList[] newArray(int size) {
            return new YouTubePlayList[size];
        }
    };

    @Override
    public int getItemType() {
        // Type 2 is shared with SoundCloudPlayList, so both render with one view type.
        return 2;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    @Override
    public String getDisPlayCover() {
        return cover;
    }

    /**
     * Deliberately a no-op; online playlists keep no local order.
     */
    @Override
    public void setPlayListOrder(long playListOrder) {

    }

    @Override
    public boolean isSelected() {
        // Always false, and setSelect ignores its argument, so selection never sticks.
        return false;
    }

    @Override
    public void setSelect(boolean selected) {

    }

    @Override
    public void setDisPlayCover(String disPlayCover) {
        cover = disPlayCover;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public String getPlayingListId() {
        if (playingListId == null) {
            // Example: playlist id "PLabc" gives "YOUTUBEPLabc"; a null id gives "YOUTUBEnull".
            playingListId = getOnlinePlayListType().name() + playListId;
        }
        return playingListId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playListId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(musicCount);
    }

    @Override
    public String getOnlineAddress() {
        // Unlike SoundCloudPlayList, the address is the stored string id as is, and null if never
        // set.
        return playListId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList) {
            // Matches any IOnlinePlayList with the same address string, including a playlist of
            // another type that happens to share it.
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        // For a non-playlist argument this falls back to identity comparison.
        return super.equals(obj);
    }
}
