/*
 * Declares a paged music search that emits Music lists through an Rx Observable.
 */
package hello.free.music.offline.trending.music.iplay.search.repository;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.List;

import rx.Observable;

public interface MusicSearchSource {
	/**
	 * In the implementations here, reset true restarts at the first page, and false continues from
	 * the previous call.
	 */
	Observable<List<Music>> search(boolean reset, String keyword);
}
