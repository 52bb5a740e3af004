/*
 * Loads the play lists of one genre page by page from the cached network service. Each call asks
 * for the next page of 20, and isHasMore reports whether the last good response held any items.
 * Callers are expected to check isHasMore before asking for another page.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;

import com.android.business.network.model.BaseResponse;

import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GenresFirstLoader {

    private GenresFirst genresFirst;
    /**
     * Next page to request. It starts at 1 and grows by one each time loadGenres is called.
     */
    private int page = 1;

    private boolean hasMore = true;

    public GenresFirstLoader(GenresFirst genresFirst) {
        this.genresFirst = genresFirst;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public Observable<ArrayList<GenresPlayList>> loadGenres() {
        Context context = AppContextHolder.getAppContext();
        // The page number is read and incremented when the Observable is built, not when it is
        // subscribed, so building one and dropping it still skips a page.
        return ApiClients.getCachedContextService(context)
                .getGenresPlayLists(0, genresFirst.getGenresId(), page++, 20)
                .map(new Func1<BaseResponse<ArrayList<GenresPlayList>>, ArrayList<GenresPlayList>>() {
                    @Override
                    public ArrayList<GenresPlayList> call(BaseResponse<ArrayList<GenresPlayList>> response) {
                        // On a 200 code, an empty or null data list sets hasMore to false. For
                        // example, page 3 with 0 items stops paging. A null response or any other
                        // code emits null and leaves hasMore unchanged.
                        if (null != response && response.getCode() == 200) {
                            hasMore = null != response.getData() && response.getData().size() > 0;
                            return response.getData();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
