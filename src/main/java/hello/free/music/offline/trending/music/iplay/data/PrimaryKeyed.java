package hello.free.music.offline.trending.music.iplay.data;

/**
 * For objects that expose a string key.
 */
public interface PrimaryKeyed {
    /**
     * get the primary key
     * @return the primary key
     */
    String getPrimarykey();
}
