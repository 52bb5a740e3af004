/*
 * Contract for a song list screen: the view shows loaded songs or a load error and hides its
 * loading state; the presenter adds nothing beyond BasePresenter.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.List;

public interface MusicListContract {
    interface View2 extends BaseView<Presenter> {
        void showMusic(List<Music> musics);

        void showLoadError();

        void hideLoading();
    }

    interface Presenter extends BasePresenter {

    }
}
