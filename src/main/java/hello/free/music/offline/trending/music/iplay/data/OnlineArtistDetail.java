/*
 * Wraps an artist detail response: a status code, a list of string entries, their count, a page
 * total and a message. Gson fills it from JSON, and the Parcelable methods copy all five fields.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistDetail implements Parcelable {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private ArrayList<String> data;
    @SerializedName("count")
    private int count;
    @SerializedName("page_total")
    private int pageTotal;
    private String message;

    /**
     * Reads message first, then code, data, count and pageTotal, matching writeToParcel. This
     * order differs from the field declarations, so follow writeToParcel when adding fields.
     */
    protected OnlineArtistDetail(Parcel in) {
        message = in.readString();
        code = in.readInt();
        data = in.createStringArrayList();
        count = in.readInt();
        pageTotal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeStringList(data);
        dest.writeInt(count);
        dest.writeInt(pageTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineArtistDetail> CREATOR = new Creator<OnlineArtistDetail>() {
        @Override
        public OnlineArtistDetail createFromParcel(Parcel in) {
            return new OnlineArtistDetail(in);
        }

        @Override
        public OnlineArtistDetail[] newArray(int size) {
            return new OnlineArtistDetail[size];
        }
    };

    public int getCode() {
        return code;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
