/*
 * Connects a TypeView to a SearchItemBuilder and registers itself on the view when built.
 * convertTypes hands the first-level types and the genre type to the builder and returns its
 * recommendation items without change. subscribe and unsubscribe are empty.
 */
package hello.free.music.offline.trending.music.iplay.search.presenter;

import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchTypeContract;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;
import hello.free.music.offline.trending.music.iplay.search.repository.SearchItemBuilder;

import java.util.List;

public class SearchRecommendPresenter implements SearchTypeContract.TypeConverter {
    private SearchItemBuilder searchModel;
    private SearchTypeContract.TypeView view;

    public SearchRecommendPresenter(SearchItemBuilder searchModel, SearchTypeContract.TypeView view) {
        this.searchModel = searchModel;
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
    public List<SearchRecommendItem> convertTypes(List<OnlineFirstType> types, GenresFirstType genresFirstType) {
        // Nothing is filtered or cached here; each call builds the items again through the
        // builder.
        return searchModel.buildSearchItems(types, genresFirstType);
    }
}
