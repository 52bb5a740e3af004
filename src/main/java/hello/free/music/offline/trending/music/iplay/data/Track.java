/*
 * SoundCloud track deserialized by Gson and passed on as a Parcelable and Serializable. Fields are
 * parceled in one fixed order that the Parcel constructor reads back, with the uploader nested as
 * a Parcelable. The getters derive fallbacks: a stream URL built from the id when none was given,
 * and artwork upsized from the LARGE size token to the T500X500 token.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.types.ImageSize;

import java.io.Serializable;

public class Track implements Parcelable, Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("duration")
    private int duration;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("playback_count")
    private long viewCount;
    @SerializedName("id")
    private long id;
    private User user;

    /**
     * Reads in exactly the order writeToParcel writes: title, duration, stream URL, artwork, play
     * count, id, user.
     */
    protected Track(Parcel in) {
        title = in.readString();
        duration = in.readInt();
        streamUrl = in.readString();
        artworkUrl = in.readString();
        viewCount = in.readLong();
        id = in.readLong();
        // Uses User's own class loader so the nested Parcelable can be found on unparceling.
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTitle() {
        return title;
    }

    /**
     * Returns the int value widened to long.
     */
    public long getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getStreamUrl() {
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = "https://api.soundcloud.com/tracks/" + id + "/stream";
        }
        return streamUrl;
    }

    public String getArtworkUrl() {
        if (TextUtils.isEmpty(artworkUrl)) {
            // Returns an empty string instead of null, which callers such as SoundCloudPlayList
            // rely on in their emptiness check.
            return "";
        }
        if (artworkUrl.contains(ImageSize.LARGE.toString())) {
            // Swaps every occurrence of the LARGE size token for the T500X500 token, leaving the
            // stored field unchanged.
            return artworkUrl.replace(ImageSize.LARGE.toString(), ImageSize.T500X500.toString());
        }
        return artworkUrl;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(duration);
        // Writes the raw field, so a URL derived by getStreamUrl before parceling travels with the
        // track.
        dest.writeString(streamUrl);
        dest.writeString(artworkUrl);
        dest.writeLong(viewCount);
        dest.writeLong(id);
        dest.writeParcelable(user, flags);
    }
}
