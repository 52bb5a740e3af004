/*
 * Declares how online category sections and a genres group become the recommendation items shown
 * on the search page.
 */
package hello.free.music.offline.trending.music.iplay.search.repository;

import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;

import java.util.List;

public interface SearchItemBuilder {
	/**
	 * SearchItemBuilderImpl returns items tagged 4096, 4097 or 4098 and gives each one a
	 * background.
	 */
	List<SearchRecommendItem> buildSearchItems(List<OnlineFirstType> onlineTypes, GenresFirstType genresTypes);
}
