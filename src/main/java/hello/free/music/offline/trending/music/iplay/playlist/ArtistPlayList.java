/*
 * Loads an artist's tracks page by page, 50 ids per request, keyed by the playlist's online
 * address parsed as an int. Each page's ids become tracks through loadVideoIds. A failed or empty
 * page clears hasMore, which stops the paging.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArtistPlayList extends YoutubePlayListLoader {

    /**
     * Package-private, so only code in this package creates it.
     */
    ArtistPlayList(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // page comes from the loader and selects which block of 50 ids is fetched.
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getBannerSongs(page, 50, Integer.parseInt(key.getOnlineAddress()))
                .map(new Func1<ApiResponse<ArrayList<String>>, List<Music>>() {
                    @Override
                    public List<Music> call(ApiResponse<ArrayList<String>> apiResponse) {
                        if (apiResponse != null && apiResponse.getCode() == 200) {
                            return loadVideoIds(apiResponse.getData());
                        }
                        return null;
                    }
                })
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        // A null or empty page sets hasMore to false and is replaced by an empty
                        // list, so this stage never emits null.
                        hasMore = musics != null && musics.size() > 0;
                        return hasMore ? musics : new ArrayList<Music>();
                    }
                });
    }

    /**
     * Paging is always allowed here; hasMore, set above, decides when it ends.
     */
    @Override
    protected boolean hasNextPage() {
        return true;
    }
}
