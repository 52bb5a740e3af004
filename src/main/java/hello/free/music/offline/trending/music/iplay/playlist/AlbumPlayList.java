/*
 * Loads an album's tracks in a single request. The playlist's online address is parsed as a
 * numeric id, the service returns song ids, and the inherited loadVideoIds turns them into tracks.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AlbumPlayList extends YoutubePlayListLoader {

    public AlbumPlayList(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // Long.parseLong throws if the address is not numeric, before any request is made.
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getLocalSongIds(Long.parseLong(key.getOnlineAddress()))
                .map(new Func1<ApiResponse<List<String>>, List<Music>>() {
                    @Override
                    public List<Music> call(ApiResponse<List<String>> apiResponse) {
                        // Any response other than code 200 emits null instead of a list.
                        if (apiResponse != null && apiResponse.getCode() == 200) {
                            return loadVideoIds(apiResponse.getData());
                        }
                        return null;
                    }
                });
    }

    /**
     * A single request covers the whole album, so no further page is ever requested.
     */
    @Override
    protected boolean hasNextPage() {
        return false;
    }
}
