/*
 * Contract pairing the view and presenter sides of the customized-tag picker. PlayListPanelView is
 * the view side, and it is handed a PlayListView as its presenter. PlayListView is the
 * presenter-side interface that PlayListPresenterImpl implements.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;

import java.util.List;
import java.util.Set;

public interface PlayListContracts {

    interface PlayListPanelView extends BaseView<PlayListView> {

        void showCustomItems(List<CustomizedTag> items);

        void showError();

        void showLoading();
    }

    interface PlayListView extends BasePresenter {
        /**
         * Receives the whole tag list and the set of indices into it that the user ticked.
         */
        void showItems(List<CustomizedTag> items, Set<Integer> checkedPositions);

        void showEmpty();
    }
}
