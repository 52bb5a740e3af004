/*
 * Source kinds of a track. Each is parcelled as its int value and restored by indexing values()
 * with that int.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum MusicType implements Parcelable {
    LOCAL_MP3(0),
    SOUND_CLOUD(1),
    YOUTUBE(2),
    /**
     * Values 0 to 3 match declaration order. A new constant needs value equal to its position, or
     * createFromParcel returns a different type.
     */
    LOCAL_MP4(3);

    public static final Creator<MusicType> CREATOR = new Creator<MusicType>() {
        @Override
        public MusicType createFromParcel(Parcel source) {
            // For example, a parcel holding 2 restores YOUTUBE.
            return MusicType.values()[source.readInt()];
        }

        @Override
        public MusicType[] newArray(int size) {
            return new MusicType[size];
        }
    };

    private int value;

    MusicType(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
