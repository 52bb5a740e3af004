/*
 * Gson-mapped update configuration with three integer version thresholds (latest, mild, force), a
 * path, content text and a list of data-API strings. Fields whose keys are absent keep Gson
 * defaults: 0 for the ints and null for the strings and the list.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateConfig implements Serializable {
    @SerializedName("latest_version")
    private int latestVersion;

    @SerializedName("mild_version")
    private int mildVersion;

    @SerializedName("path")
    private String path;

    @SerializedName("force_version")
    private int forceVersion;

    @SerializedName("content")
    private String content;

    /**
     * The getter returns this list itself, so changes by a caller show up in the shared config.
     */
    @SerializedName("youtube_data_api")
    private List<String> youtubeDataApis;

    public List<String> getYoutubeDataApis() {
        return youtubeDataApis;
    }

    public String getPath() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public int getMildVersion() {
        return mildVersion;
    }
}
