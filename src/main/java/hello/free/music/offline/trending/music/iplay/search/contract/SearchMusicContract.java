/*
 * Defines the view and presenter for song search. The presenter's onResult takes a query and a
 * refresh flag. The view receives a result list through showSearchResult or further results
 * through showMoreResult, and has toggles for progress, empty, offline, error and retry states.
 */
package hello.free.music.offline.trending.music.iplay.search.contract;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.List;

public interface SearchMusicContract {
    interface MusicView extends BaseView<MusicLoadCallback> {

        void showMoreResult(List<Music> musicList);

        void showNoNetwork(boolean show);

        void showSearchResult(List<Music> musicList);

        void showProgress(boolean show);

        void showNoResult(boolean show);

        void showError();

        void showRetry();

        void hideRetry();
    }

    interface MusicLoadCallback extends BasePresenter {

        void onResult(boolean refresh, String query);
    }
}
