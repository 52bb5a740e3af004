/*
 * Wraps a banner response of result code, message and a list of BannerType entries, and also
 * serves as one row of a multi-type list. It is parceled in message, code, data order, and the
 * list is rebuilt through BannerType.CREATOR.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerUIType implements Parcelable, MultiItemEntity {
    @SerializedName("data")
    private List<BannerType> data;
    /**
     * Without SerializedName, Gson matches the JSON keys "message" and "code" by field name.
     */
    private String message;
    private int code;

    protected BannerUIType(Parcel in) {
        message = in.readString();
        code = in.readInt();
        data = in.createTypedArrayList(BannerType.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
public static final Creator<BannerUIType> CREATOR = new Creator<BannerUIType>() {
    @Override
    public BannerUIType createFromParcel(Parcel source) {
        return new BannerUIType(source);
    }

    @Override
    public BannerUIType[] newArray(int size) {
        return new BannerUIType[size];
    }
};


    public int getCode() {
        return code;
    }

    public List<BannerType> getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // The item type is the hash of a fixed string; String.hashCode is defined by Java, so the
        // value is the same on every run.
        return "BANNER".hashCode();
    }
}
