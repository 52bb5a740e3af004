/*
 * A top-level genre with an id, a cover URL and a title, filled by Gson from gc_id, cover_url and
 * title. It is parceled in genresId, coverUrl, title order, so the parcel constructor and
 * writeToParcel must match.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GenresFirst implements Parcelable {
    @SerializedName("gc_id")
    private int genresId;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("title")
    private String title;

    /**
     * The order must mirror writeToParcel: one int, then two strings.
     */
    protected GenresFirst(Parcel in) {
        genresId = in.readInt();
        coverUrl = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(genresId);
        dest.writeString(coverUrl);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Creator<GenresFirst> CREATOR = new Creator<GenresFirst>() {

    @Override
    public GenresFirst createFromParcel(Parcel source) {
        return new GenresFirst(source);
    }

    @Override
    public GenresFirst[] newArray(int size) {
        return new GenresFirst[size];
    }
};


    public int getGenresId() {
        return genresId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }
}
