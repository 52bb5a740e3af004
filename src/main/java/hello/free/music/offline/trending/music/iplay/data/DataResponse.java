package hello.free.music.offline.trending.music.iplay.data;

import java.io.Serializable;

/**
 * Generic wrapper pairing an integer status code with a typed payload, both exposed read-only.
 */
public class DataResponse<T extends Serializable> implements Serializable {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
