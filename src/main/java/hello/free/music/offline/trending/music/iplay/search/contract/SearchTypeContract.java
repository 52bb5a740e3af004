/*
 * Defines a view and a presenter whose one job is turning a list of online first types and a
 * single genres type into SearchRecommendItem rows.
 */
package hello.free.music.offline.trending.music.iplay.search.contract;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;

import java.util.List;

public interface SearchTypeContract {

    interface TypeView extends BaseView<TypeConverter> {

    }

    interface TypeConverter extends BasePresenter {
        /**
         * The genres type is passed as one value, not a list, next to the list of online types.
         */
        List<SearchRecommendItem> convertTypes(List<OnlineFirstType> onlineTypes, GenresFirstType genresType);
    }
}
