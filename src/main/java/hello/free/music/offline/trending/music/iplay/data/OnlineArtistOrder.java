/*
 * Artist index response: a list of recommended artists and a list of titled artist groups, each
 * read by Gson and parcelled as nested typed lists. Reading relies on the CREATORs of OnlineArtist
 * and OnlineArtistOrderChild, in the same order as writing.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistOrder implements Parcelable{

    @SerializedName("recommend_artist")
    private ArrayList<OnlineArtist> recommendArtist;
    @SerializedName("order_artist")
    private ArrayList<OnlineArtistOrderChild> orderArtist;

    /**
     * Each list is read with its element type's CREATOR; a null list written by writeTypedList is
     * read back as null.
     */
    protected OnlineArtistOrder(Parcel in) {
        recommendArtist = in.createTypedArrayList(OnlineArtist.CREATOR);
        orderArtist = in.createTypedArrayList(OnlineArtistOrderChild.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recommendArtist);
        dest.writeTypedList(orderArtist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineArtistOrder> CREATOR = new Creator<OnlineArtistOrder>() {
        @Override
        public OnlineArtistOrder createFromParcel(Parcel in) {
            return new OnlineArtistOrder(in);
        }

        @Override
        public OnlineArtistOrder[] newArray(int size) {
            return new OnlineArtistOrder[size];
        }
    };

    public ArrayList<OnlineArtist> getRecommendArtist() {
        return recommendArtist;
    }

    public ArrayList<OnlineArtistOrderChild> getOrderArtist() {
        return orderArtist;
    }
}
