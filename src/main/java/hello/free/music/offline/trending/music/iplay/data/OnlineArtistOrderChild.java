/*
 * One titled group of artists inside the artist index, read from the "title" and "artists" keys
 * and parcelled with the artist list before the title.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistOrderChild implements Parcelable{

    @SerializedName("title")
    private String title;
    @SerializedName("artists")
    private ArrayList<OnlineArtist> onlineArtist;

    /**
     * The list comes first and the title second, mirroring writeToParcel. Each artist is rebuilt
     * through OnlineArtist.CREATOR, so its fields follow OnlineArtist's own parcel order.
     */
    protected OnlineArtistOrderChild(Parcel in) {
        onlineArtist = in.createTypedArrayList(OnlineArtist.CREATOR);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(onlineArtist);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineArtistOrderChild> CREATOR = new Creator<OnlineArtistOrderChild>() {
        @Override
        public OnlineArtistOrderChild createFromParcel(Parcel in) {
            return new OnlineArtistOrderChild(in);
        }

        @Override
        public OnlineArtistOrderChild[] newArray(int size) {
            return new OnlineArtistOrderChild[size];
        }
    };

    public ArrayList<OnlineArtist> getOnlineArtist() {
        return onlineArtist;
    }

    public String getTitle() {
        return title;
    }
}
