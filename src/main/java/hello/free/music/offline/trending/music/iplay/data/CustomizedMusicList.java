/*
 * A Gson-parsed list of CustomVideoData entries with a class id, a title and a custom id, passed
 * between components as a Parcelable. Two lists count as equal when their class ids match.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomizedMusicList implements Parcelable {
    @SerializedName("music_list")
    private ArrayList<CustomVideoData> customVideoData;
    @SerializedName("class_id")
    private long classId;
    @SerializedName("class_title")
    private String title;
    @SerializedName("custom_id")
    private long customId;

    /**
     * customVideoData is written to and read from the parcel after the other fields.
     */
    protected CustomizedMusicList(Parcel in) {
        classId = in.readLong();
        title = in.readString();
        customId = in.readLong();
        // writeList stores each Parcelable element with its class name, so readArrayList needs a
        // class loader that can find CustomVideoData to rebuild the elements.
        customVideoData = in.readArrayList(CustomVideoData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(classId);
        dest.writeString(title);
        dest.writeLong(customId);
        dest.writeList(customVideoData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Creator<CustomizedMusicList> CREATOR = new Creator<CustomizedMusicList>() {

    @Override
    public CustomizedMusicList createFromParcel(Parcel source) {
        return new CustomizedMusicList(source);
    }

    @Override
    public CustomizedMusicList[] newArray(int size) {
        return new CustomizedMusicList[size];
    }
};


    public ArrayList<CustomVideoData> getCustomVideoData() {
        return customVideoData;
    }

    @Override
    public boolean equals(Object obj) {
        // Only classId is compared, so two lists with the same class but different entries or
        // titles are equal; for any other object the check falls back to identity.
        if(obj instanceof CustomizedMusicList){
            return classId == ((CustomizedMusicList)obj).classId;
        }
        return super.equals(obj);
    }
}
