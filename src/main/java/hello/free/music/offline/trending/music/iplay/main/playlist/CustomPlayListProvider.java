/*
 * Reads, reorders and deletes user-created ("custom") local play lists through the greenDAO
 * session. Each public method runs its database work on the IO scheduler and delivers results on
 * the Android main thread. Queries return Observables for the caller to subscribe to. Reordering
 * subscribes by itself and reports through DbChangedSubscriber.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomPlayListProvider implements PlayListModel<PlayList> {

    @Override
    public Observable<List<PlayList>> queryPlayLists() {
        // Keeps only rows whose type equals the CUSTOM ordinal. Rows are sorted by stored order
        // ascending, and rows with equal order are sorted newest first by creation time.
        return DataManager.getInstance().getDaoSession()
                .getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder).orderDesc(PlayListDao.Properties.CreateTime)
                .rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updatePlayListOrder(List<PlayList> adapterPlayLists) {
        // Runs at once without returning anything: the map step does the database write on the IO
        // thread.
        Observable.just(adapterPlayLists).map(new Func1<List<PlayList>, List<PlayList>>() {
            @Override
            public List<PlayList> call(List<PlayList> playLists) {
                // Each list's order becomes its index in the given list, so [A, B, C] is stored as
                // orders 0, 1, 2. The passed entities are changed in place.
                for (int i = 0; i < playLists.size(); i++) {
                    playLists.get(i).setPlayListOrder(i);
                }
                // Writes all rows in one transaction, so no partial reorder is saved.
                DataManager.getInstance().getDaoSession().getPlayListDao().updateInTx(playLists);
                return playLists;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<PlayList>>());
    }

    @Override
    public Observable<Void> deletePlayLists(List<PlayList> adapterDeleteLists) {
        // Turns the list into an array because the delete helper takes PlayList varargs. An empty
        // list gives an empty array.
        return MusicUtils.deletePlayLists(adapterDeleteLists.toArray(new PlayList[adapterDeleteLists.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
