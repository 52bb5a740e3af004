/*
 * Drives the playlist screen: setEditable loads one of two item lists from a PlayListItemProvider
 * and shows it. showMessage either reports an existing custom or favorite list with the given
 * name, or creates a new custom list with that name. List loading runs on the io scheduler and
 * delivers on the main thread, and unsubscribe cancels a load that is still running.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalPlayListPresenter2 implements PlayListEditContract.PlayListEditView {

    private HomeDataSource repository;
    private PlayListEditContract.PlayListEditPresenter view;
    /**
     * The current list load; while it runs, setEditable ignores further calls.
     */
    private Subscription subscription;

    public LocalPlayListPresenter2(PlayListEditContract.PlayListEditPresenter view) {
        this.view = view;
        repository = new PlayListItemProvider();
    }


    @Override
    public void setEditable(boolean editable) {
        // A second call during a load is dropped rather than queued, so the list shown is the one
        // for the editable value of the first call.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // true reads loadGenres and false reads loadBanners from the provider.
        Observable<List<MultiItemEntity>> observable = editable ? repository.loadGenres() : repository.loadBanners();
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> multiItemEntities) {
                        super.onNext(multiItemEntities);
                        view.showPlayLists(multiItemEntities);
                    }
                });
    }

    @Override
    public void subscribe() {

    }


    @Override
    public void showMessage(String playListName) {
        // A custom or favorite list with this name already exists
        PlayList oldPlayList = DataManager.getInstance().getDaoSession()
                .getPlayListDao().queryBuilder()
                .whereOr(
                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                        PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())
                ).where(PlayListDao.Properties.PlayListName.eq(playListName))
                .unique();
        // The lookup above runs synchronously on the calling thread; its two type conditions are
        // ORed together and then ANDed with the name check.
        if (oldPlayList != null) {
            // An existing name goes back to the view as renamePlayList, and nothing is inserted.
            view.renamePlayList(playListName);
        } else {
            // Insert path: subscribeOn moves the map, and so the insert, onto the io scheduler
            // even though it is listed after observeOn; onNext then runs on the main thread.
            Observable.just(playListName)
                    .map(new Func1<String, PlayList>() {
                        @Override
                        public PlayList call(String title) {
                            // New lists are CUSTOM, with create and update times both set to now.
                            PlayList playList = new PlayList(
                                    null, title,
                                    System.currentTimeMillis(),
                                    System.currentTimeMillis(),
                                    "",
                                    LocalPlayListType.CUSTOM, 0L);
                            DataManager.getInstance().getDaoSession().getPlayListDao().insert(playList);
                            return playList;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DbChangedSubscriber<PlayList>("CREATE_PLAY_LIST_EVENT") {
                        @Override
                        public void onNext(PlayList playList) {
                            // The subscriber was built with CREATE_PLAY_LIST_EVENT, and its onNext
                            // runs before the view receives the inserted list through
                            // deletePlayList.
                            super.onNext(playList);
                            view.deletePlayList(playList);
                        }
                    });
        }
    }

    @Override
    public void unsubscribe() {
        // Only the setEditable load is cancelled; an insert started by showMessage is not tracked
        // and runs to completion.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
