/*
 * Contract for an item that can be downloaded and selected: it exposes where to fetch it and where
 * it is stored, tracks its download state and download id, and accepts a chosen video resolution
 * and a file size in bytes.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcelable;

import com.android.business.video.VideoResolution;

public interface Downloadable extends Parcelable, PrimaryKeyed, ISelectable {

    void setQuality(VideoResolution videoResolution);

    boolean isSupportQuality();

    String getTitle();

    void setFileSize(long sizeInByte);

    String getDownloadUrl();

    String getDownloadPath();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    int getStatus();

    int getDownloadId();

    void setDownloadId(int id);

}
