package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

import rx.Observable;

public class LocalPlayList extends BasePlayList<String> {

    public LocalPlayList(String playListId) {
        super(playListId);
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    /**
     * A null key emits a single null list; otherwise paging stops once loading completes.
     */
    @Override
    public Observable<List<Music>> loadMusics() {
        if (key == null) {
            return Observable.just((List<Music>) null);
        }
        return MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID").a(new h.c.a_2() {
            @Override
            public void a() {
                hasMore = false;
            }
        });
    }


    @Override
    public String getKey() {
        return key;
    }
}
