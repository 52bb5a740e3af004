/*
 * Loads an artist's songs page by page from the cached API service and turns each response into a
 * Music list for the YouTube-based loader it extends. The first map sends a response with code 200
 * through loadVideoIds and turns anything else into null. The second map sets hasMore from whether
 * that list has any items.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistDetail;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArtistPlayListSource extends YoutubePlayListLoader {
    public ArtistPlayListSource(IOnlinePlayList PlayList) {
        super(PlayList);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // Integer.parseInt throws NumberFormatException when the key's online address is not a
        // decimal integer; the shared page counter and 20 are passed with the parsed id.
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext()).getSingerSongs(Integer.parseInt
                (key.getOnlineAddress()), page, 20).map(new Func1<OnlineArtistDetail,
                List<Music>>() {
            @Override
            public List<Music> call(OnlineArtistDetail onlineGenreDetails) {
                return toMusicList(onlineGenreDetails);
            }

            private List<Music> toMusicList(OnlineArtistDetail onlineArtistDetails) {
                if (onlineArtistDetails != null &&
                        onlineArtistDetails.getCode() == 200) {
                    return loadVideoIds(onlineArtistDetails.getData());
                } else {
                    return null;
                }
            }
        }).map(new Func1<List<Music>, List<Music>>() {
            @Override
            public List<Music> call(List<Music> musics) {
                hasMore = musics != null && musics.size() > 0;

                // Subscribers never receive null: a null response or a code other than 200 yields
                // a fresh empty list and sets hasMore to false.
                return hasMore ? musics : new ArrayList<Music>();
            }
        });
    }

    @Override
    protected boolean hasNextPage() {
        // Unlike the hasMore flag, this returns true whatever the last response held.
        return true;
    }
}
