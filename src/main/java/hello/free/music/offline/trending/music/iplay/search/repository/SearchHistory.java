/*
 * Declares reading, adding, clearing and removing stored search keywords.
 */
package hello.free.music.offline.trending.music.iplay.search.repository;

import java.util.List;

public interface SearchHistory {

	List<String> getHistory();

	void addHistory(String keyword);

	void clearHistory();

	void removeHistory(String keyword);
}
