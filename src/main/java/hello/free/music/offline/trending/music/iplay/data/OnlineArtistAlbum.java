/*
 * An album or playlist listed under an artist, read by Gson and passed as a Parcelable playlist;
 * it is also marked Serializable. Its playlist id serves as the online address for the YOUTUBE
 * type. The same id, prefixed with that type's name, is also the play id.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

import java.io.Serializable;

public class OnlineArtistAlbum extends BaseOnlinePlayList implements Serializable {

    @SerializedName("playlist_id")
    private String playlistId;
    @SerializedName("music_count")
    private int musicCount;
    @SerializedName("pub_datetime")
    private String pubDateTime;
    @SerializedName("name")
    private String name;
    @SerializedName("cover_url")
    private String coverUrl;


    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String s) {
        this.coverUrl = s;
    }

    @Override
    public int getMusicCount() {
        // Taken directly from the parsed music_count, not counted from any loaded track list.
        return musicCount;
    }

    @Override
    public String getPlayingListId() {
        // Prefixes the enum constant name; for example, playlistId "PL1" gives "YOUTUBEPL1".
        return getOnlinePlayListType().name() + playlistId;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    @Override
    public String getOnlineAddress() {
        return playlistId;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    /**
     * Field order here must stay identical to writeToParcel: playlistId, musicCount, pubDateTime,
     * name, coverUrl.
     */
    protected OnlineArtistAlbum(Parcel in) {
        playlistId = in.readString();
        musicCount = in.readInt();
        pubDateTime = in.readString();
        name = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistId);
        dest.writeInt(musicCount);
        dest.writeString(pubDateTime);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineArtistAlbum> CREATOR = new Creator<OnlineArtistAlbum>() {
        @Override
        public OnlineArtistAlbum createFromParcel(Parcel in) {
            return new OnlineArtistAlbum(in);
        }

        @Override
        public OnlineArtistAlbum[] newArray(int size) {
            return new OnlineArtistAlbum[size];
        }
    };

    @Override
    public int getItemType() {
        // Returns the same view type as the other online playlist entries in this package, so one
        // adapter layout covers them.
        return 2;
    }
}
