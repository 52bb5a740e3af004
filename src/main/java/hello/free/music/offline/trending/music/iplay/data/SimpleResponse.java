package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson target for a reply whose only content is an integer "result" field.
 */
public class SimpleResponse implements Serializable {
    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }
}
