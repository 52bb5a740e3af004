/*
 * Runs paged playlist searches for a PlayListView and maps each outcome onto view calls. Each
 * onResult cancels the previous request, checks the network, then loads on an IO thread and
 * delivers results on the main thread. It also toggles a playlist's favorite state through a
 * FavoriteAction created on first use. Requests are collected in a composite that unsubscribe
 * clears.
 */
package hello.free.music.offline.trending.music.iplay.search.presenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.playlist.FavoriteAction;
import hello.free.music.offline.trending.music.iplay.playlist.FavoritePlayListManager;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchPlayListContract;
import hello.free.music.offline.trending.music.iplay.search.repository.PlaylistSearchSource;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.SubscriptionUtils;

import java.util.List;

/**
 * PlayList搜索P
 */
public class PlayListPresenter implements SearchPlayListContract.PlayListLoadCallback {
    private PlaylistSearchSource searchModel;
    private SearchPlayListContract.PlayListView view;
    /**
     * Holds each request subscribed so far until unsubscribe clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Most recent request, cancelled at the start of the next onResult.
     */
    private Subscription subscription;
    /**
     * Created by getPlayListManager on first use and reused afterwards.
     */
    private FavoriteAction playListManager;

    public PlayListPresenter(PlaylistSearchSource searchModel, SearchPlayListContract.PlayListView view) {
        this.searchModel = searchModel;
        this.view = view;
        // The view gets this presenter during construction.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void onResult(final boolean refresh, String keyword) {
        // The previous request is cancelled before anything else, even when the device turns out
        // to be offline below, so an older response cannot reach the view.
        SubscriptionUtils.unsubscribe(subscription);

        // Only a refresh resets the progress, no-result and no-network views.
        if (refresh) {
            view.showProgress(true);
            view.showNoResult(false);
            view.showNoNetwork(false);
        }

        // No request is made while offline.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
            view.showNoNetwork(true);
            view.showProgress(false);
            return;
        }

        // Loaded on an IO thread; the callbacks run on the main thread so they can update the
        // view.
        subscription = searchModel.searchPlaylists(refresh, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IPlayList>>() {
                    @Override
                    public void onNext(List<IPlayList> playLists) {
                        view.showProgress(false);
                        // An empty refresh shows the no-result view. An empty later page only
                        // ends loading.
                        if (CollectionUtil.isEmpty(playLists)) {
                            if (refresh) {
                                view.showNoResult(true);
                            } else {
                                view.hideLoading();
                            }
                        } else {
                            // A refresh goes to showPlayLists and a later page to
                            // showMorePlayLists. The view decides how each is merged.
                            if (refresh) {
                                view.showPlayLists(playLists);
                            } else {
                                view.showMorePlayLists(playLists);
                            }
                            view.hideRetry();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Progress is hidden on failure too; a failed refresh shows the no-network
                        // view and a failed page shows retry.
                        view.showProgress(false);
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
        // Added so unsubscribe can cancel it together with the others.
        subscriptions.add(subscription);
    }

    @Override
    public void onPlayListLoaded(IOnlinePlayList playList) {
        // Toggles the favorite state of the given playlist through the manager created on first
        // use.
        getPlayListManager().toggleFavorite(playList);
    }

    private FavoriteAction getPlayListManager() {
        // The first call creates a FavoritePlayListManager; later calls return the same one.
        if (playListManager == null) {
            playListManager = new FavoritePlayListManager();
        }
        return playListManager;
    }
}
