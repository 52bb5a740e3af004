/*
 * Shared base for play-list presenters that hands all work to a DailyItemListener built for the
 * given play list. The constructor builds that model through PlayQueueFactory. loadMusic and
 * hasMore forward to it, and release calls its refresh.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueFactory;

import java.util.List;

import rx.Observable;

public abstract class BasePlayListPresenter<D extends IPlayList> implements PlayListPresenter {

    protected D playList;

    protected DailyItemListener model;

    protected BasePlayListPresenter(D playList) {
        this.playList = playList;
        // Built in the constructor, so each presenter instance keeps its own model for its whole
        // life.
        model = PlayQueueFactory.create(playList);
    }

    @Override
    public DailyItemListener getModel() {
        return model;
    }

    @Override
    public Observable<List<Music>> loadMusic() {
        return model.loadMusics();
    }

    @Override
    public boolean hasMore() {
        return model.hasMore();
    }

    @Override
    public void release() {
        // Guards against a null model, for example if the factory returned none.
        if (model != null) {
            model.refresh();
        }
    }
}
