/*
 * Kinds of online playlist. Each is written to a Parcel as its int value and read back by indexing
 * values() with that int.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在线播放列表的类型
 */
public enum OnlinePlayListType implements Parcelable {
    /*本地歌曲播放列表*/
    LOCAL(0),
    YOUTUBE(1),
    SOUND_CLOUD(2),
    /*通过导入youtube 列表生成的列表*/
    YOUTUBE_IMPORT(3),
    LOCAL_BANNER(4),
    GENRES(5),
    /**
     * Values run 0 to 6 in declaration order, which is what lets createFromParcel use the stored
     * int as an array index.
     */
    ARTIST_SONGS(6);

    public static final Creator<OnlinePlayListType> CREATOR = new Creator<OnlinePlayListType>() {
        @Override
        public OnlinePlayListType createFromParcel(Parcel source) {
            // For example, ARTIST_SONGS writes 6 and reads back as values()[6]. An int outside 0
            // to 6 would throw ArrayIndexOutOfBoundsException.
            return OnlinePlayListType.values()[source.readInt()];
        }

        @Override
        public OnlinePlayListType[] newArray(int size) {
            return new OnlinePlayListType[size];
        }
    };

    private int value;


    OnlinePlayListType(int value) {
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
