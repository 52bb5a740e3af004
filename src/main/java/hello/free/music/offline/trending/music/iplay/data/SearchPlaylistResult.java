package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson target for a playlist search reply, holding its "collection" array as SoundCloud playlists.
 */
public class SearchPlaylistResult implements Serializable {

    @SerializedName("collection")
    public List<SoundCloudPlayList> collection;

}
