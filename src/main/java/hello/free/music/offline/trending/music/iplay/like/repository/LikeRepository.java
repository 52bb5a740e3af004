/*
 * Declares an RxJava-based repository over Downloadable items with one batch operation, one query
 * whose local flag picks which set to read, and a synchronous single-item save.
 */
package hello.free.music.offline.trending.music.iplay.like.repository;

import rx.Observable;

import hello.free.music.offline.trending.music.iplay.data.Downloadable;

import java.util.List;

public interface LikeRepository<D extends Downloadable> {



    Observable<D> saveAll(List<D> downloadables);

    Observable<List<D>> queryMusics(boolean local);

    void save(D downloadable);
}
