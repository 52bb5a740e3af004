/*
 * Reads, reorders and deletes saved online playlists through the greenDAO session from
 * DataManager. Queries and deletions return Observables already set to run on the io scheduler and
 * deliver on the main thread, so callers only subscribe. Reordering subscribes by itself and
 * reports through a DbChangedSubscriber.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlinePlayListModel implements PlayListModel<OnlinePlayList> {
    @Override
    public Observable<List<OnlinePlayList>> queryPlayLists() {
        // Leaves out lists of type YOUTUBE_IMPORT and sorts by stored order, with equal orders
        // placed newest first by creation time.
        return DataManager.getInstance().getDaoSession().getOnlinePlayListDao().queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .orderAsc(OnlinePlayListDao.Properties.PlayListOrder)
                .orderDesc(OnlinePlayListDao.Properties.CreateTime)
                .rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updatePlayListOrder(List<OnlinePlayList> onlinePlayLists) {
        Observable.just(onlinePlayLists)
                .map(new Func1<List<OnlinePlayList>, List<OnlinePlayList>>() {
                    @Override
                    public List<OnlinePlayList> call(List<OnlinePlayList> onlinePlayLists) {
                        // The order becomes the list position, e.g. [B, A, C] stores B=0, A=1,
                        // C=2; the passed objects are changed in place.
                        for (int i = 0; i < onlinePlayLists.size(); i++) {
                            onlinePlayLists.get(i).setPlayListOrder(i);
                        }
                        // All rows are written in one transaction on the io scheduler.
                        DataManager.getInstance().getDaoSession().getOnlinePlayListDao().updateInTx(onlinePlayLists);
                        return onlinePlayLists;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<OnlinePlayList>>());
    }

    @Override
    public Observable<Void> deletePlayLists(List<OnlinePlayList> onlinePlayLists) {
        // MusicUtils does the deletion itself; each deleted list maps to a null Void, so callers
        // only see how many items came and when the stream ends.
        return MusicUtils.deleteOnlinePlayLists(onlinePlayLists.toArray(new OnlinePlayList[onlinePlayLists.size()]))
                .map(new Func1<OnlinePlayList, Void>() {
                    @Override
                    public Void call(OnlinePlayList playList) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
