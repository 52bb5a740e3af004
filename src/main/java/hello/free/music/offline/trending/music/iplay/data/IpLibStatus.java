/*
 * Gson fills status from the response's "status" key, and a missing key leaves it 0; the rest
 * comes from BaseResponse.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.android.business.network.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the IP library check: status 1 means the user is in the library.
 */
public class IpLibStatus extends BaseResponse<Object> {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
