/*
 * Common contract for playlists shown in the app: each can be parcelled, shown as a typed adapter
 * row and selected, and exposes a name, a cover, a track count and a play id.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPlayList extends Parcelable, MultiItemEntity, ISelectable {
    String ONLINE_ARTIST_LIST_ID = "ONLINE_ARTIST_";
    String RECENT_PLAY_LIST_ID = "RECENT_PLAY_LIST_ID";
    String LOCAL_PLAY_LIST_ID = "LOCAL_PLAY_LIST_ID";
    String NONE_PLAY_LIST_ID = "NONE_PLAY_LIST_ID";

    int getMusicCount();

    String getDisPlayName();

    String getDisPlayCover();

    void setDisPlayCover(String path);

    void setPlayListOrder(long order);

    String getPlayingListId();

    boolean isLocalPlayList();
}
