/*
 * Contract for the home screen: the view receives the built home item list or an error text, plus
 * a repeating refreshTimer tick; the presenter loads the home content and has two methods that
 * start and stop that tick.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;

import java.util.List;

public interface HomeContract {
    interface View2 extends BaseView<Presenter> {
        void showHome(List<MultiItemEntity> homeItemEntities);

        void showError(String errorTip);

        void refreshTimer();
    }

    interface Presenter extends BasePresenter {
        void loadHome();

        void loadBanners();

        void loadGenres();
    }
}
