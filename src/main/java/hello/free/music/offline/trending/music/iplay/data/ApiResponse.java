/*
 * Gson-mapped API reply that extends BaseResponse with a page count and an item count for paged
 * results.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.android.business.network.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> extends BaseResponse<T> {
    /**
     * Filled from either the "page_count" or the "page_total" key.
     */
    @SerializedName(value = "page_count", alternate = "page_total")
    private int pageCount;

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
