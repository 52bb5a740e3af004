package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistAlbum;

import java.util.List;

/**
 * Pairs the album view with its presenter. The view side extends BaseView and the presenter
 * extends BasePresenter.
 */
public interface OnlineArtistAlbumContract {
    interface View2 extends BaseView<Presenter> {
        void showAlbums(List<OnlineArtistAlbum> albums);

        void showLoadError();

        void hideLoading();
    }

    interface Presenter extends BasePresenter {
    }
}
