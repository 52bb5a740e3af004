/*
 * Supplies lists of MultiItemEntity items as Observables; LocalPlayListPresenter2 reads loadGenres
 * or loadBanners from a PlayListItemProvider through this interface.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import rx.Observable;

public interface HomeDataSource {
    Observable<List<MultiItemEntity>> loadBanners();

    Observable<List<MultiItemEntity>> loadHomeList();

    Observable<List<MultiItemEntity>> loadGenres();

    Observable<List<MultiItemEntity>> loadFirstTypes();
}
