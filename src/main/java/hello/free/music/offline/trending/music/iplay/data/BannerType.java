/*
 * A banner entry that Gson fills from JSON and that presents itself as an online playlist of type
 * LOCAL_BANNER, with its numeric id as the address. It moves between Android components as a
 * Parcelable, so the parcel constructor and writeToParcel must keep the same field order.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;

public class BannerType extends BaseOnlinePlayList {
    @SerializedName("title")
    private String title;
    /**
     * Exposed only through getOnlineAddress, where 42 becomes "42".
     */
    @SerializedName("cs_id")
    private int id;
    @SerializedName("image_url")
    private String coverUrl;

    /**
     * Reads title, coverUrl, then id, the order writeToParcel writes them; changing one side
     * without the other would put values into the wrong fields.
     */
    protected BannerType(Parcel in) {
        title = in.readString();
        coverUrl = in.readString();
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

public static final Parcelable.Creator<BannerType> CREATOR = new Parcelable.Creator<BannerType>() {

    @Override
    public BannerType createFromParcel(Parcel source) {
        return new BannerType(source);
    }

    @Override
    public BannerType[] newArray(int size) {
        return new BannerType[size];
    }
};



    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL_BANNER;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    /**
     * Always 0 for a banner.
     */
    @Override
    public int getMusicCount() {
        return 0;
    }

    @Override
    public int getItemType() {
        // The same item type value that GenresPlayList returns.
        return 2;
    }
}
