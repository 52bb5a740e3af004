/*
 * Passes search-history calls from a HistoryView straight to a SearchHistory store and registers
 * itself on the view at construction. It holds no state of its own, and its subscribe and
 * unsubscribe do nothing.
 */
package hello.free.music.offline.trending.music.iplay.search.presenter;

import hello.free.music.offline.trending.music.iplay.search.contract.SearchHistoryContract;
import hello.free.music.offline.trending.music.iplay.search.repository.SearchHistory;

import java.util.List;

public class SearchHistoryPresenter implements SearchHistoryContract.HistoryCallback {
    private SearchHistoryContract.HistoryView view;
    private SearchHistory searchHistoryModel;

    public SearchHistoryPresenter(SearchHistory searchHistoryModel, SearchHistoryContract.HistoryView view) {
        this.searchHistoryModel = searchHistoryModel;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public List<String> getHistory() {
        // Returns the store's list without change.
        return searchHistoryModel.getHistory();
    }

    @Override
    public void saveKeyword(String keyword) {
        // Rules such as duplicates or ordering are left to the SearchHistory store.
        searchHistoryModel.addHistory(keyword);
    }

    @Override
    public void clearHistory() {
        searchHistoryModel.clearHistory();
    }

    @Override
    public void removeKeyword(String keyword) {
        searchHistoryModel.removeHistory(keyword);
    }
}
