/*
 * Loads the grouped artist directory once, caches it, and turns it into a flat list of
 * ArtistSection items for the view, optionally filtered by a keyword. Each loadArtists call
 * cancels the previous one, reuses the cached order if present and otherwise fetches it. It then
 * builds the sections on the io scheduler and reports on the main thread. The section headers seen
 * on the first successful build are kept as tab titles for getTabTitles.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.network.model.BaseResponse;
import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.data.ArtistSection;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistOrder;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistOrderChild;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlineArtistOrderPresenter implements OnlineArtistContract.Presenter {

    private Context context;
    private OnlineArtistContract.View2 view;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * True until the first build from a non-null order; only that build adds tab titles.
     */
    private boolean firstLoad = true;
    private Subscription subscription;
    /**
     * Cached directory, set by fetchOrder and reused by later loadArtists calls instead of
     * fetching again.
     */
    private OnlineArtistOrder order;

    public OnlineArtistOrderPresenter(Context context, OnlineArtistContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    public void loadArtists(final String keyword) {
        // Cancels a search that is still running, so an older keyword's result cannot reach the
        // view after a newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = Observable
                .just("")
                .flatMap(new Func1<String, Observable<OnlineArtistOrder>>() {
                    @Override
                    public Observable<OnlineArtistOrder> call(String s) {
                        // Deferring through flatMap lets the cache check run at subscription time,
                        // on the io scheduler.
                        if (order != null) {
                            return Observable.just(order);
                        }
                        return fetchOrder();
                    }
                })
                .map(new Func1<OnlineArtistOrder, List<ArtistSection>>() {
                    @Override
                    public List<ArtistSection> call(OnlineArtistOrder order) {
                        List<ArtistSection> artists = new ArrayList<>();
                        List<ArtistSection> children = new ArrayList<>();

                        if (order != null) {
                            // The HOT section of recommended artists appears only when there is no
                            // keyword.
                            if (TextUtils.isEmpty(keyword)) {
                                ArrayList<OnlineArtist> hot = order.getRecommendArtist();
                                if (hot != null && hot.size() > 0) {
                                    // children is reused for each section; addAll copies its
                                    // elements into artists before the next clear.
                                    children.clear();
                                    for (OnlineArtist onlineArtist : hot) {
                                        children.add(new ArtistSection("HOT", onlineArtist));
                                    }

                                    if (children.size() > 0) {
                                        artists.addAll(children);

                                        if (firstLoad) {
                                            tabTitles.add("HOT");
                                        }
                                    }
                                }
                            }

                            ArrayList<OnlineArtistOrderChild> orderArtists = order.getOrderArtist();
                            if (orderArtists != null && orderArtists.size() > 0) {
                                // Example: with keyword "ad", a section keeps only the artists
                                // whose matchesName accepts "ad", and a section left empty is
                                // dropped along with its tab title.
                                for (OnlineArtistOrderChild childArtists : orderArtists) {
                                    children.clear();
                                    for (OnlineArtist onlineArtist : childArtists.getOnlineArtist()) {
                                        if (!TextUtils.isEmpty(keyword) && !onlineArtist.matchesName(keyword)) {
                                            continue;
                                        }
                                        // Section headers are upper-cased, e.g. "a" becomes "A".
                                        children.add(new ArtistSection(childArtists.getTitle().toUpperCase(), onlineArtist));
                                    }

                                    if (children.size() > 0) {
                                        artists.addAll(children);

                                        if (firstLoad) {
                                            tabTitles.add(childArtists.getTitle().toUpperCase());
                                        }
                                    }
                                }
                            }

                            // Set only when an order was present, so a failed first load still
                            // lets a later one record the tabs.
                            firstLoad = false;
                        }

                        // A null order gives an empty list, which onNext shows as the empty state.
                        return artists;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<ArtistSection>>() {
                    @Override
                    public void onNext(List<ArtistSection> artists) {
                        super.onNext(artists);
                        // Null or empty results show the empty state rather than an empty list.
                        if (artists != null && artists.size() > 0) {
                            view.showArtists(artists);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showLoadError();
                    }
                });

        fetchOrder();
    }

    /**
     * Returns the field itself, which stays empty until the first build that found an order.
     */
    public ArrayList<String> getTabTitles() {
        return tabTitles;
    }

    private Observable<OnlineArtistOrder> fetchOrder() {
        return ApiClients.getCachedContextService(context)
                .getArtistOrder()
                .map(new Func1<BaseResponse<OnlineArtistOrder>, OnlineArtistOrder>() {
                    @Override
                    public OnlineArtistOrder call(BaseResponse<OnlineArtistOrder> response) {
                        // A null, non-200 or data-less response yields null; order stays unset,
                        // and loadArtists shows the empty state.
                        if (response == null || response.getCode() != 200 || response.getData() == null) {
                            return null;
                        }

                        // Cached here as a side effect of the map, so later loadArtists calls skip
                        // the network.
                        order = response.getData();
                        // Move a leading "#" group to the end
                        if (order.getOrderArtist().size() > 0) {
                            OnlineArtistOrderChild orderChild = order.getOrderArtist().get(0);
                            // Example: sections [#, A, B] become [A, B, #]; the same list object
                            // is reordered in place.
                            if (TextUtils.equals("#", orderChild.getTitle())) {
                                order.getOrderArtist().remove(orderChild);
                                order.getOrderArtist().add(orderChild);
                            }
                        }

                        return order;
                    }
                });
    }

    @Override
    public void unsubscribe() {

    }
}
