// Stands in for the private SDK's (not served) resolved stream: its URL, format and resolution (stored as JSON by
// StreamMetaDataConverter, parcelled with Music).
package com.android.business.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.business.media.MediaFormat;

public class StreamMetaData implements Parcelable {
    private String url;
    private MediaFormat format;
    private VideoResolution resolution;

    public StreamMetaData(String url, MediaFormat format, VideoResolution resolution) {
        this.url = url;
        this.format = format;
        this.resolution = resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VideoResolution getResolution() {
        return resolution;
    }

    public void setResolution(VideoResolution resolution) {
        this.resolution = resolution;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StreamMetaData && TextUtils.equals(url, ((StreamMetaData) o).url)
                && format == ((StreamMetaData) o).format && resolution == ((StreamMetaData) o).resolution;
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeSerializable(format);
        dest.writeSerializable(resolution);
    }

    public static final Creator<StreamMetaData> CREATOR = new Creator<StreamMetaData>() {
        @Override
        public StreamMetaData createFromParcel(Parcel in) {
            return new StreamMetaData(in.readString(), (MediaFormat) in.readSerializable(),
                    (VideoResolution) in.readSerializable());
        }

        @Override
        public StreamMetaData[] newArray(int size) {
            return new StreamMetaData[size];
        }
    };
}
