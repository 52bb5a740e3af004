/*
 * Presenter interface for a screen that shows one play list's music. It exposes the backing
 * DailyItemListener, loads music as an Observable, reports whether more can be loaded, and
 * releases the model.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;

import java.util.List;

import rx.Observable;

public interface PlayListPresenter {

    DailyItemListener getModel();

    Observable<List<Music>> loadMusic();

    boolean hasMore();

    void release();

}
