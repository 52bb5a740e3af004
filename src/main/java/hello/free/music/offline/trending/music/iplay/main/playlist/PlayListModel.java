/*
 * Storage for playlists of one kind: query them, save a new order for a list, and delete a batch.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;

import java.util.List;

import rx.Observable;

public interface PlayListModel<V extends IPlayList> {
    Observable<List<V>> queryPlayLists();

    void updatePlayListOrder(List<V> items);

    Observable<Void> deletePlayLists(List<V> items);
}
