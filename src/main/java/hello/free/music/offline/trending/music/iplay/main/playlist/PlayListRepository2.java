/*
 * Adapts a PlayListModel to PlayListContract.Presenter: it picks custom or online storage once in
 * the constructor and forwards each call, while subscribe and unsubscribe do nothing.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;

import java.util.List;

import rx.Observable;

public class PlayListRepository2 implements PlayListContract.Presenter<IPlayList> {

    private PlayListModel model;

    public PlayListRepository2(boolean isCustom) {
        // true picks CustomPlayListProvider and false picks OnlinePlayListModel; the choice never
        // changes afterwards.
        model = isCustom ? new CustomPlayListProvider() : new OnlinePlayListModel();
    }

    @Override
    public Observable<List<IPlayList>> loadPlayLists() {
        return model.queryPlayLists();
    }

    @Override
    public void showPlayLists(List<IPlayList> items) {
        // Saves the given order through updatePlayListOrder instead of displaying anything.
        model.updatePlayListOrder(items);
    }

    @Override
    public Observable<Void> deletePlayLists(List<IPlayList> items) {
        return model.deletePlayLists(items);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

}
