/*
 * Runs paged track searches for a MusicView and turns each outcome into view calls. onResult
 * resets the views on a refresh and stops early when the device is offline. Otherwise it cancels
 * the previous request and subscribes to the source's search on an IO thread, with results
 * delivered on the main thread. Each request is also kept in a composite so unsubscribe can cancel
 * all of them at once.
 */
package hello.free.music.offline.trending.music.iplay.search.presenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchMusicContract;
import hello.free.music.offline.trending.music.iplay.search.repository.MusicSearchSource;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.SubscriptionUtils;

import java.util.List;

public class MusicPresenter implements SearchMusicContract.MusicLoadCallback {
    private MusicSearchSource searchModel;
    private SearchMusicContract.MusicView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Latest request; onResult cancels it before replacing it.
     */
    private Subscription subscription;

    public MusicPresenter(MusicSearchSource searchModel, SearchMusicContract.MusicView view) {
        this.searchModel = searchModel;
        this.view = view;
        // Registers itself on the view during construction, so the view can call onResult right
        // away.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels every held request but leaves the composite usable for later ones.
        subscriptions.clear();
    }

    @Override
    public void onResult(final boolean refresh, String keyword) {
        // Only a refresh hides the no-result and no-network views and shows progress; a later page
        // leaves them as they are.
        if (refresh) {
            view.showProgress(true);
            view.showNoResult(false);
            view.showNoNetwork(false);
        }

        // Offline: the no-network view is shown and no request is made, even for a later page.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
            view.showNoNetwork(true);
            view.showProgress(false);
            return;
        }

        // Cancelling here stops a slower earlier response from reaching the view after a newer
        // request.
        SubscriptionUtils.unsubscribe(subscription);
        subscription = searchModel.search(refresh, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        view.showProgress(false);
                        // An empty first page shows no-result; an empty later page calls
                        // showError, which the music fragment treats as the end of paging.
                        if (CollectionUtil.isEmpty(musics)) {
                            if (refresh) {
                                view.showNoResult(true);
                            } else {
                                view.showError();
                            }
                        } else {
                            // In the music view showSearchResult replaces the list and
                            // showMoreResult appends, so a refresh replaces rows and later pages
                            // add to them.
                            if (refresh) {
                                view.showSearchResult(musics);
                            } else {
                                view.showMoreResult(musics);
                            }
                            view.hideRetry();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showProgress(false);
                        // A failed refresh shows the no-network view; a failed page shows the
                        // retry footer.
                        if (refresh) {
                            view.showNoNetwork(true);
                        } else {
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }
}
