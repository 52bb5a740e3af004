package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson target for a paged track search reply: one page of tracks plus the link to the next page.
 */
public class SearchTrackResult implements Serializable {

    @SerializedName("next_href")
    public String nextHref;

    @SerializedName("collection")
    public List<Track> collection;

    public boolean hasNextPage() {
        // A next page exists whenever next_href is non-null, even if it is an empty string.
        return nextHref != null;
    }
}
