/*
 * Pages through the list of first-level genres. The constructor treats the type's preloaded data
 * as page 1 and decides from its size whether more pages exist. Each later loadTypes call fetches
 * the next page of 20 and sets hasMore from whether that page had items.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GenresFirstTypeLoader {

    private GenresFirstType type;

    private boolean hasMore;
    private int page = 1;

    public GenresFirstTypeLoader(GenresFirstType type) {
        this.type = type;

        ArrayList<GenresFirst> data = this.type.getData();
        // A full first page of 20 or more items suggests more pages, so paging resumes at page 2.
        // With 15 items, hasMore is false and page stays 1.
        if (null != data && data.size() >= 20) {
            page++;
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public Observable<ArrayList<GenresFirst>> loadTypes() {
        Context context = AppContextHolder.getAppContext();
        // page++ is read when the Observable is built, so each call moves on one page whether or
        // not it is subscribed.
        return ApiClients.getCachedContextService(context)
                .getGenresFirstTypes(0, page++, 20)
                .map(new Func1<GenresFirstType, ArrayList<GenresFirst>>() {
                    @Override
                    public ArrayList<GenresFirst> call(GenresFirstType type) {
                        // On a 200 code, hasMore follows whether the data list is non-empty. Other
                        // codes or a null result emit null and keep the previous hasMore.
                        if (null != type && type.getCode() == 200) {
                            hasMore = null != type.getData() && type.getData().size() > 0;
                            return type.getData();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
