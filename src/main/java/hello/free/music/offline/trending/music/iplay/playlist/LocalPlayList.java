/*
 * Plays the device's local tracks as one list that finishes in a single load. The key must be
 * non-null, but the query always uses the fixed id LOCAL_PLAY_LIST_ID. When the load completes,
 * hasMore is cleared, which makes isLoaded() true.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;

public class LocalPlayList extends BasePlayList<String> {

    public LocalPlayList(String playListId) {
        super(playListId);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        // A null key emits one null list instead of loading.
        if (key == null) {
            return Observable.just((List<Music>) null);
        }
        return MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID").doOnCompleted(new Action0() {
            @Override
            public void call() {
                // This is set on completion only, so a load that ends in an error leaves hasMore
                // true.
                hasMore = false;
            }
        });
    }


    /**
     * The key doubles as the id of the list being played.
     */
    @Override
    public String getPlayingListId() {
        return key;
    }
}
