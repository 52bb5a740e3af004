/*
 * Kinds of local playlist, each carrying an int that is written into a Parcel. Reading back
 * indexes values() with that int, which works because each value equals its declaration position
 * (0 to 3).
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地播放列表的类型（非在线播放）
 */
public enum LocalPlayListType implements Parcelable {
    //我最喜欢
    FAVORITE(0),
    //最近播放
    RECENT_PLAY(1),
    //自定义播放列表
    CUSTOM(2),
    //离线下载播放列表
    DOWNLOAD(3);
    ;

    public static final Creator<LocalPlayListType> CREATOR = new Creator<LocalPlayListType>() {
        @Override
        public LocalPlayListType createFromParcel(Parcel source) {
            // A parcel holding 3 gives values()[3], which is DOWNLOAD. Reordering constants
            // without changing their values would break this lookup.
            return LocalPlayListType.values()[source.readInt()];
        }

        @Override
        public LocalPlayListType[] newArray(int size) {
            return new LocalPlayListType[size];
        }
    };

    private int value;

    LocalPlayListType(int value) {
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
