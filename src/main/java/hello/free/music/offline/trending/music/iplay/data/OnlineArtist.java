/*
 * An artist entry from the online catalogue, filled by Gson and passed around as a Parcelable
 * playlist. Its id, written as a decimal string, is the online address paired with the
 * ARTIST_SONGS type. Its name is used for text filtering. Parcelling covers only the four
 * annotated fields.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.util.StringMatchUtils;

/**
 at_id	Integer	歌手ID
 name	String	名字
 order_num	Integer	排序
 */

public class OnlineArtist extends BaseOnlinePlayList implements Parcelable{

    @SerializedName("name")
    private String name;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("at_id")
    private int artistId;
    @SerializedName("order_num")
    private int orderNum;

    /**
     * Reads in the same order as writeToParcel: orderNum, artistId, name, coverUrl.
     */
    protected OnlineArtist(Parcel in) {
        orderNum = in.readInt();
        artistId = in.readInt();
        name = in.readString();
        coverUrl = in.readString();
    }

    public int getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getDisPlayName() {
        return this.name;
    }

    @Override
    public String getDisPlayCover() {
        return this.coverUrl;
    }

    @Override
    public void setDisPlayCover(String s) {
        this.coverUrl = s;
    }

    @Override
    public String getOnlineAddress() {
        // For example, artistId 42 gives the address "42".
        return String.valueOf(artistId);
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.ARTIST_SONGS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderNum);
        dest.writeInt(artistId);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineArtist> CREATOR = new Creator<OnlineArtist>() {
        @Override
        public OnlineArtist createFromParcel(Parcel in) {
            return new OnlineArtist(in);
        }

        @Override
        public OnlineArtist[] newArray(int size) {
            return new OnlineArtist[size];
        }
    };

    public boolean matchesName(String constraint) {
        // Passes the artist name first and the filter text second to the helper.
        return StringMatchUtils.containsIgnoreSpaces(name, constraint);
    }

    @Override
    public int getItemType() {
        // Returns the same view type as OnlineArtistAlbum and PlayListData, so a multi-item
        // adapter renders all three with the same layout.
        return 2;
    }

    @Override
    public int getMusicCount() {
        // No count field is parsed for artists, so this is always 0.
        return 0;
    }
}
