package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Loads customized tags for the device country and saves the user's checks.
 */
public class PlayListPresenterImpl implements PlayListContracts.PlayListView {

    private PlayListContracts.PlayListPanelView view;
    private PlayListRepository repository;
    private h.i.b_2 subscriptions;

    public PlayListPresenterImpl(PlayListContracts.PlayListPanelView view, PlayListRepository repository) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the panel before any subscribe call.
        this.view.setPresenter(this);
        subscriptions = new h.i.b_2();
    }

    @Override
    public void subscribe() {
        loadPlayLists();
    }

    @Override
    public void unsubscribe() {
        // Cancels the pending tag request and any delayed loading callback.
        subscriptions.c();
    }

    public void loadPlayLists() {
        // Request runs on a background scheduler and delivers results on the main thread.
        h.m subscription = repository.search(LocaleUtils.getCountryCode())
                .b(h.h.a_2.c()).a(h.a.b.a_2.a())
                .b(new h.l<DataResponse<ArrayList<CustomizedTag>>>() {
                    @Override
                    public void M_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        if (null != view) {
                            view.showError();
                        }
                    }

                    @Override
                    public void a(DataResponse<ArrayList<CustomizedTag>> response) {
                        if (null == view) {
                            return;
                        }

                        // A null response, any code other than 200, or empty data is shown as an
                        // error.
                        if (null == response || response.getCode() != 200 || CollectionUtil.isEmpty(response.getData())) {
                            view.showError();
                        } else {
                            view.showCustomItems(repository.sortByChecked(response.getData()));
                        }
                    }
                });
        // Tracked so unsubscribe can cancel it.
        subscriptions.a(subscription);
    }

    @Override
    public void showItems(List<CustomizedTag> items, Set<Integer> checkedPositions) {
        repository.saveChecked(items, checkedPositions);
    }

    @Override
    public void showEmpty() {
        // Shows the loading state after a 2000 ms delay, unless unsubscribed first.
        h.m subscription = h.f_2.a("").a(2000, TimeUnit.MILLISECONDS).c(new h.c.b_2<String>() {
            @Override
            public void call(String s) {
                if (null != view) {
                    view.showLoading();
                }
            }
        });
        subscriptions.a(subscription);
    }
}
