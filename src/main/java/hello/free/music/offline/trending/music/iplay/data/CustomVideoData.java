/*
 * One video entry of a customized list, filled by Gson from class_id, title and music_id and
 * passed between components as a Parcelable; only the music id is exposed.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomVideoData implements Parcelable {
    @SerializedName("class_id")
    private long classId;
    @SerializedName("title")
    private String title;
    @SerializedName("music_id")
    private String musicId;

    /**
     * A no-argument constructor that Gson can use to create instances before filling in the
     * fields.
     */
    public CustomVideoData() {
    }

    /**
     * Reads title, then classId, then musicId, the same order writeToParcel writes them.
     */
    protected CustomVideoData(Parcel in) {
        title = in.readString();
        classId = in.readLong();
        musicId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(classId);
        dest.writeString(musicId);


    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Creator<CustomVideoData> CREATOR = new Creator<CustomVideoData>() {

    @Override
    public CustomVideoData createFromParcel(Parcel source) {
        return new CustomVideoData(source);
    }

    @Override
    public CustomVideoData[] newArray(int size) {
        return new CustomVideoData[size];
    }
};


    public String getMusicId() {
        return musicId;
    }
}
