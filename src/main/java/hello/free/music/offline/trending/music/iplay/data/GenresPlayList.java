/*
 * A genre playlist that Gson fills from JSON and that presents itself as an online playlist of
 * type GENRES, using its numeric id as the address and its video count as the music count. It is
 * parceled in playlistId, coverUrl, title, count order, and copy returns a shallow field-by-field
 * duplicate.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

public class GenresPlayList extends BaseOnlinePlayList implements Cloneable {
    @SerializedName("pl_id")
    private int playlistId;
    @SerializedName("title")
    private String title;
    @SerializedName("video_count")
    private int count;
    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Delegates to copy, whose super.clone reaches Object.clone, so this method is not re-entered;
     * if cloning fails, copy returns this instead of throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * The field order must mirror writeToParcel: int, string, string, int.
     */
    protected GenresPlayList(Parcel in) {
        playlistId = in.readInt();
        coverUrl = in.readString();
        title = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playlistId);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Parcelable.Creator<GenresPlayList> CREATOR = new Parcelable.Creator<GenresPlayList>() {

    @Override
    public GenresPlayList createFromParcel(Parcel source) {
        return new GenresPlayList(source);
    }

    @Override
    public GenresPlayList[] newArray(int size) {
        return new GenresPlayList[size];
    }
};


    public String getTitle() {
        return title;
    }


    public int getCount() {
        return count;
    }


    /**
     * An id of 7 gives "7"; BaseOnlinePlayList.equals compares this string.
     */
    @Override
    public String getOnlineAddress() {
        return String.valueOf(playlistId);
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.GENRES;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public int getMusicCount() {
        return count;
    }

    @Override
    public int getItemType() {
        // The same item type value that BannerType returns.
        return 2;
    }

    public GenresPlayList copy() {
        GenresPlayList newInst = null;
        try {
            // Object.clone copies the fields shallowly, so the copy shares the title and cover
            // strings; the transient selection flag and the cached playing-list id are copied as
            // well.
            newInst = (GenresPlayList) super.clone();
        } catch (ClassCastException | CloneNotSupportedException e) {
            // On failure the same instance is returned, so a caller may get back the original
            // object rather than a separate one.
            newInst = this;
        }
        return newInst;
    }
}
