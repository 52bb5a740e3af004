/*
 * Contract for playlist data of one IPlayList kind: load the lists, delete a batch, and pass a
 * list back through showPlayLists, which PlayListRepository2 uses to save a new order.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;

import java.util.List;

import rx.Observable;

public interface PlayListContract {
    interface Presenter<V extends IPlayList> extends BasePresenter {
        void showPlayLists(List<V> playLists);

        Observable<Void> deletePlayLists(List<V> playLists);

        Observable<List<V>> loadPlayLists();
    }
}
