/*
 * Contract for the artist list screen: the view receives artists as ArtistSection items, a load
 * error, an empty state or the end of loading; the presenter adds nothing to BasePresenter.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.ArtistSection;

import java.util.List;

public interface OnlineArtistContract {
    interface View2 extends BaseView<Presenter> {
        void showArtists(List<ArtistSection> artists);

        void showLoadError();

        void hideLoading();

        void showEmpty();
    }

    interface Presenter extends BasePresenter {
    }
}
