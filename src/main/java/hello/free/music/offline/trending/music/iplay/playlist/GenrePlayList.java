/*
 * Loads a genre's tracks page by page, 20 per request, with the playlist's online address parsed
 * as the genre id. The response's videos go through loadVideoIds. A failed or empty page ends
 * paging through hasMore, and title filtering is switched off for this source.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayListDetail;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GenrePlayList extends YoutubePlayListLoader {

    public GenrePlayList(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getGenresSongs(Long.parseLong(key.getOnlineAddress()), page, 20)
                .map(new Func1<GenresPlayListDetail, List<Music>>() {
                    @Override
                    public List<Music> call(GenresPlayListDetail responseBody) {
                        // Needs code 200 and at least one video. Anything else emits null, which
                        // the next step turns into an empty page.
                        if (responseBody != null && responseBody.getCode() == 200
                                && responseBody.getVideos().size() > 0) {
                            return loadVideoIds(responseBody.getVideos());
                        }
                        return null;
                    }
                })
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        // A null or empty page clears hasMore, so no further page is requested.
                        hasMore = musics != null && musics.size() > 0;
                        return hasMore ? musics : new ArrayList<Music>();
                    }
                });
    }

    @Override
    protected boolean hasNextPage() {
        return true;
    }

    /**
     * Titles from genre results are kept as returned, not filtered.
     */
    @Override
    protected boolean shouldFilterTitles() {
        return false;
    }
}
