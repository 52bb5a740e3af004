/*
 * Declares a paged playlist search that emits IPlayList lists through an Rx Observable.
 */
package hello.free.music.offline.trending.music.iplay.search.repository;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;

import java.util.List;

import rx.Observable;

public interface PlaylistSearchSource {
	Observable<List<IPlayList>> searchPlaylists(boolean reset, String keyword);
}
