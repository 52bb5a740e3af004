/*
 * Track uploader deserialized by Gson and parceled as its name and avatar URL, in that order. The
 * display name falls back to a placeholder when empty.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Parcelable, Serializable {
    @SerializedName("username")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Reads in the same order writeToParcel writes: name, then avatar URL.
     */
    protected User(Parcel in) {
        userName = in.readString();
        avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserName() {
        // A null or empty name reads as "<unknown>"; writeToParcel sends the raw field, so the
        // placeholder is never parceled.
        return TextUtils.isEmpty(userName) ? "<unknown>" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(avatarUrl);
    }
}
