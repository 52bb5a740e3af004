/*
 * A second-level entry inside an online section: a title, an image and a list of playlists, tagged
 * NORMAL or CUSTOM. Gson or a parcel supplies the normal entries. The String constructor builds a
 * CUSTOM entry that carries a single placeholder playlist.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;

public class OnlineSecondType implements Parcelable {

    /**
     * type is parcelled with the other fields, so an instance rebuilt from a parcel keeps the
     * type it had when written.
     */
    public OnlineSecondType(Parcel in) {
        title = in.readString();
        img = in.readString();
        playListData = in.createTypedArrayList(PlayListData.CREATOR);
        type = in.readString();
    }

    public static final Creator<OnlineSecondType> CREATOR = new Creator<OnlineSecondType>() {
        @Override
        public OnlineSecondType createFromParcel(Parcel in) {
            return new OnlineSecondType(in);
        }

        @Override
        public OnlineSecondType[] newArray(int size) {
            return new OnlineSecondType[size];
        }
    };

    public static final String NORMAL = "NORMAL";
    public static final String CUSTOM = "CUSTOM";

    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    @SerializedName("plist")
    private ArrayList<PlayListData> playListData;
    /**
     * Starts as NORMAL, and both constructors then overwrite it with their input.
     */
    private String type = NORMAL;

    public OnlineSecondType(String type) {
        this.type = type;
        if (isCustom()) {
            // A custom section holds a single local placeholder playlist
            ArrayList<PlayListData> plist = new ArrayList<>();
            // The title comes from a string resource through the app context holder, the video
            // list is null and the service id is LOCAL_CUSTOM_SERVICE_ID, so this entry's online
            // address is "-1".
            plist.add(new PlayListData(AppContextHolder.getAppContext().getString(R.string.customized_music_playlist_des),
                    null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
            this.setPlayListData(plist);
        }
    }

    public boolean isCustom() {
        // Compared as CUSTOM.equals(type), so a null type counts as not custom rather than
        // throwing.
        return CUSTOM.equals(type);
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    /**
     * Replaces the list reference; the list is not copied.
     */
    public void setPlayListData(ArrayList<PlayListData> playListData) {
        this.playListData = playListData;
    }

    public ArrayList<PlayListData> getPlayListData() {
        return playListData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeTypedList(playListData);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
