/*
 * A response holding a result code and a list of top-level genres, also used as one row of a
 * multi-type list. The list is parceled as a typed list and rebuilt through GenresFirst.CREATOR,
 * after the code.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenresFirstType implements Parcelable, MultiItemEntity {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private ArrayList<GenresFirst> data;

    protected GenresFirstType(Parcel in) {
        code = in.readInt();
        data = in.createTypedArrayList(GenresFirst.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Creator<GenresFirstType> CREATOR = new Creator<GenresFirstType>() {

    @Override
    public GenresFirstType createFromParcel(Parcel source) {
        return new GenresFirstType(source);
    }

    @Override
    public GenresFirstType[] newArray(int size) {
        return new GenresFirstType[size];
    }
};


    public int getCode() {
        return code;
    }

    public ArrayList<GenresFirst> getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // The item type is the hash of a fixed string, so the value is the same on every run.
        return "Genres".hashCode();
    }
}
