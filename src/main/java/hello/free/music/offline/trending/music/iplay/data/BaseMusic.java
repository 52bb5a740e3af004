/*
 * Shared base for music items. It holds the selection flag, the view count and the id of the list
 * that playback started from, all transient so that Gson and Java serialization skip them.
 */
package hello.free.music.offline.trending.music.iplay.data;

public abstract class BaseMusic implements MusicEntity {

    /* Id of the play list this item was started from */
    private transient String playListId = "NONE_PLAY_LIST_ID";

    private transient boolean isSelected;
    private transient long viewCount;

    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getPlayingListId() {
        return playListId;
    }

    public void setPlayingListId(String playListId) {
        this.playListId = playListId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * YouTube and local MP4 items are keyed by title alone; any other type is keyed by the string
     * form of its type followed by its path, so one path under two types gives two keys.
     */
    @Override
    public String getPrimarykey() {
        switch (getMusicType()) {
            case YOUTUBE:
            case LOCAL_MP4:return getShowTitle();
            default:return getMusicType() + getPath();
        }
    }
}
