/*
 * A top-level section of an online listing: a title, a primary title, a line count and a list of
 * second-level entries. Gson fills it from JSON, or callers build it with the no-arg constructor
 * and setters. It is parcelled together with its nested entries, and its primary title also picks
 * the adapter view type.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineFirstType implements Parcelable, MultiItemEntity {

    public OnlineFirstType() {
    }

    /**
     * Reads title, contents, lineNum and primaryTitle, the same order writeToParcel uses; contents
     * are rebuilt through OnlineSecondType.CREATOR.
     */
    public OnlineFirstType(Parcel in) {
        title = in.readString();
        contents = in.createTypedArrayList(OnlineSecondType.CREATOR);
        lineNum = in.readInt();
        primaryTitle = in.readString();
    }

    public static final Creator<OnlineFirstType> CREATOR = new Creator<OnlineFirstType>() {
        @Override
        public OnlineFirstType createFromParcel(Parcel in) {
            return new OnlineFirstType(in);
        }

        @Override
        public OnlineFirstType[] newArray(int size) {
            return new OnlineFirstType[size];
        }
    };

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    @SerializedName("line_num")
    private int lineNum;
    @SerializedName("title")
    private String title;
    @SerializedName("primary_title")
    private String primaryTitle;
    @SerializedName("contents")
    private List<OnlineSecondType> contents;


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(List<OnlineSecondType> contents) {
        this.contents = contents;
    }

    public List<OnlineSecondType> getContents() {
        return contents;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public void setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(contents);
        dest.writeInt(lineNum);
        dest.writeString(primaryTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        // Sections that share a primary title share a view type. A null primary title is treated
        // like "Artists", so it gets the same type as a section whose primary title is "Artists".
        if (primaryTitle == null) {
            return "Artists".hashCode();
        }
        return primaryTitle.hashCode();
    }
}
