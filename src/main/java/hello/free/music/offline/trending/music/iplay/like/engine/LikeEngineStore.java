/*
 * Declares RxJava operations on Downloadable items: loading all of them, clearing an item's stream
 * URL, adding one to downloads and updating one.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import rx.Observable;

import hello.free.music.offline.trending.music.iplay.data.Downloadable;

import java.util.List;

public interface LikeEngineStore<V extends Downloadable> {

    Observable<List<V>> loadAll();

    Observable<V> clearStreamUrl(V value);

    Observable<Boolean> addToDownloads(V value);

    Observable<V> updateMusic(V value);
}
