/*
 * SoundCloud playlist built by Gson from API JSON and passed between components as a Parcelable.
 * The id, track count, title, likes, artwork and tracks are parceled in one fixed order shared by
 * the Parcel constructor and writeToParcel. The user field is not parceled. When the playlist has
 * no artwork, the cover falls back to the first track artwork, which is then cached. The id in
 * string form is the playlist's online address.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

import java.util.List;

public class SoundCloudPlayList extends BaseOnlinePlayList {

    @SerializedName("id")
    private long id;
    @SerializedName("track_count")
    private int trackCount;
    @SerializedName("title")
    private String title;
    @SerializedName("likes_count")
    private int likesCount;
    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("tracks")
    private List<Track> tracks;
    /**
     * Mapped by field name since it has no annotation, and left out of parceling, so it is null
     * after unparceling.
     */
    private User user;

    public SoundCloudPlayList() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either order alone corrupts every
     * later field.
     */
    protected SoundCloudPlayList(Parcel in) {
        id = in.readLong();
        trackCount = in.readInt();
        title = in.readString();
        likesCount = in.readInt();
        artworkUrl = in.readString();
        // Rebuilds the track list with Track.CREATOR, matching writeTypedList on the write side.
        tracks = in.createTypedArrayList(Track.CREATOR);
    }

    public static final Parcelable.Creator<SoundCloudPlayList> CREATOR = new Parcelable.Creator<SoundCloudPlayList>() {
        @Override
        public SoundCloudPlayList createFromParcel(Parcel in) {
            return new SoundCloudPlayList(in);
        }

        @Override
        public SoundCloudPlayList[] newArray(int size) {
            return new SoundCloudPlayList[size];
        }
    };

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.SOUND_CLOUD;
    }

    @Override
    public String getDisPlayCover() {
        // Searched only when the playlist has no artwork of its own and there is at least one
        // track.
        if (TextUtils.isEmpty(artworkUrl) && tracks != null && tracks.size() > 0) {
            for (Track track : tracks) {
                String imageUrl = track.getArtworkUrl();
                // Track.getArtworkUrl returns "" rather than null when a track has no artwork, so
                // the emptiness check skips those tracks.
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Caches the found URL, so later calls and parceling reuse it without scanning
                    // the tracks again.
                    artworkUrl = imageUrl;
                    return imageUrl;
                }
            }
        }
        // Still null or empty when neither the playlist nor any track has artwork.
        return artworkUrl;
    }

    @Override
    public void setDisPlayCover(String disPlayCover) {
        artworkUrl = disPlayCover;
    }

    @Override
    public int getMusicCount() {
        return trackCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getItemType() {
        // Type 2 is also what YouTubePlayList returns, so both kinds share one adapter view type.
        return 2;
    }

    @Override
    public String getOnlineAddress() {
        // A playlist without an "id" key keeps the default 0 and yields "0".
        return String.valueOf(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(trackCount);
        dest.writeString(title);
        dest.writeInt(likesCount);
        dest.writeString(artworkUrl);
        // Tracks go last, after artworkUrl, mirroring the read order.
        dest.writeTypedList(tracks);
    }
}
