/*
 * A single online playlist entry with a service id, title, video ids, track count and cover, read
 * by Gson and parcelled. Apart from parsed instances, the three-argument constructor builds
 * entries by hand, as OnlineSecondType does for its custom placeholder. It reports the LOCAL
 * online type. Its copy method returns this instead of throwing when cloning fails.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

import java.util.ArrayList;

public class PlayListData extends BaseOnlinePlayList implements Cloneable {

    @SerializedName("id")
    private String serviceId;
    @SerializedName("title")
    private String title;
    @SerializedName("playlist_id")
    private ArrayList<String> videoId;

    @SerializedName("count")
    private int musicCount;

    /**
     * Not annotated; it is set through setDisPlayCover and parcelled last.
     */
    private String cover;


    public PlayListData() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which catches CloneNotSupportedException, so this override never
        // actually throws it despite its signature.
        return copy();
    }

    public PlayListData(String title, ArrayList<String> videoId, String serviceId) {
        this.title = title;
        this.videoId = videoId;
        this.serviceId = serviceId;
    }

    /**
     * Reads title before serviceId, the reverse of the declaration order but the same as
     * writeToParcel.
     */
    protected PlayListData(Parcel in) {
        title = in.readString();
        serviceId = in.readString();
        videoId = in.createStringArrayList();
        musicCount = in.readInt();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(serviceId);
        dest.writeStringList(videoId);
        dest.writeInt(musicCount);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayListData> CREATOR = new Creator<PlayListData>() {
        @Override
        public PlayListData createFromParcel(Parcel in) {
            return new PlayListData(in);
        }

        @Override
        public PlayListData[] newArray(int size) {
            return new PlayListData[size];
        }
    };

    public String getTitle() {
        return title;
    }


    public String getServiceId() {
        return serviceId;
    }

    @Override
    public String getDisPlayName() {
        return getTitle();
    }

    @Override
    public String getDisPlayCover() {
        return cover;
    }

    @Override
    public void setDisPlayCover(String s) {
        this.cover = s;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getOnlineAddress() {
        // The service id is the online address; for the custom placeholder that is "-1".
        return getServiceId();
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL;
    }

    // Shallow copy; falls back to this instance if cloning fails
    public PlayListData copy() {
        try {
            return (PlayListData) super.clone();
        } catch (ClassCastException | CloneNotSupportedException e) {
            // Returning this means a failed copy shares all state with the original, so callers
            // must not assume they got a distinct object.
            return this;
        }
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
