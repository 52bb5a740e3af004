/*
 * Defines the view and presenter for playlist search. onResult runs a query with a refresh flag,
 * and the view shows lists through showPlayLists or showMorePlayLists. The view also has toggles
 * for progress, empty, offline and retry states, and a separate hideLoading.
 */
package hello.free.music.offline.trending.music.iplay.search.contract;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;

import java.util.List;

public interface SearchPlayListContract {
    interface PlayListView extends BaseView<PlayListLoadCallback> {
        void hideLoading();

        void showMorePlayLists(List<IPlayList> playLists);

        void showNoNetwork(boolean show);

        void showPlayLists(List<IPlayList> playLists);

        void showProgress(boolean show);

        void showNoResult(boolean show);

        void showRetry();

        void hideRetry();
    }

    interface PlayListLoadCallback extends BasePresenter {
        /**
         * Receives one IOnlinePlayList at a time, apart from the query-based onResult.
         */
        void onPlayListLoaded(IOnlinePlayList playList);

        void onResult(boolean refresh, String query);
    }
}
