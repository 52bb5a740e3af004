/*
 * Presenter that fetches customized music tags for the device's country and passes them to the
 * panel view. The constructor registers itself with the view. subscribe starts the fetch and
 * unsubscribe cancels all pending work held in one CompositeSubscription. Results are reordered by
 * the repository so saved choices are marked first. showItems saves the user's checks, and
 * showEmpty asks the view to show loading after a 2-second delay.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlayListPresenterImpl implements PlayListContracts.PlayListView {

    private PlayListContracts.PlayListPanelView view;
    private PlayListRepository repository;
    private CompositeSubscription subscriptions;

    public PlayListPresenterImpl(PlayListContracts.PlayListPanelView view, PlayListRepository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        // Created after setPresenter, so it must not be touched from inside the view's
        // setPresenter.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        loadPlayLists();
    }

    @Override
    public void unsubscribe() {
        // clear cancels the pending work but keeps the composite usable, so subscribe can be
        // called again later.
        subscriptions.clear();
    }

    public void loadPlayLists() {
        // The country code is the search argument. The network call runs on the IO thread and
        // results arrive on the main thread.
        Subscription subscription = repository.search(LocaleUtils.getCountryCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataResponse<ArrayList<CustomizedTag>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(DataResponse<ArrayList<CustomizedTag>> response) {
                        if (null == view) {
                            return;
                        }

                        // A null response, any code other than 200, or an empty tag list all show
                        // the same error state.
                        if (null == response || response.getCode() != 200 || CollectionUtil.isEmpty(response.getData())) {
                            view.showError();
                        } else {
                            // sortByChecked changes the received list in place and returns that
                            // same list.
                            view.showCustomItems(repository.sortByChecked(response.getData()));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showItems(List<CustomizedTag> items, Set<Integer> checkedPositions) {
        // Saving only; nothing is sent back to the view.
        repository.saveChecked(items, checkedPositions);
    }

    @Override
    public void showEmpty() {
        // Emits once after 2000 ms. Adding it to the composite lets unsubscribe cancel it before
        // it fires.
        Subscription subscription = Observable.just("").delay(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (null != view) {
                    view.showLoading();
                }
            }
        });
        subscriptions.add(subscription);
    }
}
