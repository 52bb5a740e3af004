/*
 * Holds one page of a genre playlist response read by Gson from its JSON keys, and carries it
 * between Android components as a Parcelable. The constructor and writeToParcel move the six
 * fields in the same order. Only code, count and the list of video strings can be read from
 * outside.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenresPlayListDetail implements Parcelable {

    @SerializedName("code")
    private int code;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("count")
    private int count;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private ArrayList<String> videos;

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two reads would
     * shift every later value.
     */
    protected GenresPlayListDetail(Parcel in) {
        code = in.readInt();
        pageCount = in.readInt();
        count = in.readInt();
        coverUrl = in.readString();
        title = in.readString();
        // A list written as null comes back as null, not as an empty list.
        videos = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(pageCount);
        dest.writeInt(count);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeStringList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenresPlayListDetail> CREATOR = new Creator<GenresPlayListDetail>() {
        @Override
        public GenresPlayListDetail createFromParcel(Parcel in) {
            return new GenresPlayListDetail(in);
        }

        @Override
        public GenresPlayListDetail[] newArray(int size) {
            return new GenresPlayListDetail[size];
        }
    };

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }
}
