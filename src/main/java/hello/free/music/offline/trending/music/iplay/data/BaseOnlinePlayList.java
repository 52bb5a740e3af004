package hello.free.music.offline.trending.music.iplay.data;

import android.text.TextUtils;

/**
 * Default behaviour for online playlists: they are never local, they report 0 for order and update
 * time, and they ignore the setters for both.
 */
public abstract class BaseOnlinePlayList implements IOnlinePlayList {

    private transient boolean isSelected;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getPlayListOrder() {
        return 0;
    }

    @Override
    public void setPlayListOrder(long order) {

    }

    public long getUpdateTime() {
        return 0;
    }

    public void setUpdateTime(long updateTime) {

    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }


    /**
     * Built once on first use from the type name and the address, so LOCAL_BANNER with address
     * "42" gives "LOCAL_BANNER42"; a later change to the address does not update it.
     */
    private transient String playingListId;

    @Override
    public String getPlayingListId() {
        if(playingListId == null){
            playingListId = getOnlinePlayListType().name() + getOnlineAddress();
        }
        return playingListId;
    }

    @Override
    public boolean equals(Object o) {
        // Two online playlists are equal when their addresses match, compared null-safely by
        // TextUtils.equals, even when their types differ.
        if(o instanceof IOnlinePlayList){
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList)o).getOnlineAddress());
        }
        return super.equals(o);
    }
}
