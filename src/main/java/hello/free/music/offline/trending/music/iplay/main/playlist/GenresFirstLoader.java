package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;

import com.android.business.data.response.ApiResponse;

import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;

/**
 * Pages through one genre's play lists, 20 per request.
 */
public class GenresFirstLoader {

    private GenresFirst genresFirst;
    /**
     * page is advanced when the request is built, so it moves on even if that request fails.
     */
    private int page = 1;

    private boolean hasMore = true;

    public GenresFirstLoader(GenresFirst genresFirst) {
        this.genresFirst = genresFirst;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public h.f_2<ArrayList<GenresPlayList>> loadGenres() {
        Context context = AppContextHolder.getAppContext();
        return ApiClients.getCachedContextService(context)
                .getGenresPlayLists(0, genresFirst.getGenresId(), page++, 20)
                .c(new h.c.e_2<ApiResponse<ArrayList<GenresPlayList>>, ArrayList<GenresPlayList>>() {
                    @Override
                    public ArrayList<GenresPlayList> call(ApiResponse<ArrayList<GenresPlayList>> response) {
                        if (null != response && response.getCode() == 200) {
                            // Paging stops only when a 200 response has null or empty data; other
                            // codes leave hasMore unchanged.
                            hasMore = null != response.getData() && response.getData().size() > 0;
                            return response.getData();
                        }
                        // A failed response emits null, so subscribers must handle a null list.
                        return null;
                    }
                })
                .a(h.a.b.a_2.a())
                .b(h.h.a_2.c());
    }
}
