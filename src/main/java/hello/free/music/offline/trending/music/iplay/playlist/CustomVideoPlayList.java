/*
 * Builds a track list from videos sampled out of the user's checked custom tags.
 * CustomVideoRepository loads them on an io thread and the result is delivered on the main thread.
 * The sampled ids are joined into one string and resolved to tracks through the inherited
 * loadVideos. Everything arrives in one page, and the static forceRefresh flag can force a random
 * ordering once.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.CustomVideoData;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class  CustomVideoPlayList extends YoutubePlayListLoader {

    /*刷新随机排歌*/
    public static boolean forceRefresh = false;

    /**
     * Created on first use by getProvider().
     */
    private CustomVideoProvider provider;

    public CustomVideoPlayList(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected boolean isRandomOrder() {
        // The flag is shared by all instances and cleared by the first call that sees it, so
        // setting it once causes exactly one random ordering.
        if (forceRefresh) {
            forceRefresh = false;
            return true;
        }
        return super.isRandomOrder();
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        return getProvider().loadCustomVideos()
                .map(new Func1<List<CustomVideoData>, List<Music>>() {
                    @Override
                    public List<Music> call(List<CustomVideoData> videos) {
                        // Joins the sampled videos' ids into the single string that loadVideos
                        // takes.
                        String ids = MusicUtils.joinCustomVideoIds(videos);
                        return loadVideos(ids);
                    }
                })
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        return musics;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates the repository lazily, so constructing the playlist does no work.
     */
    private CustomVideoProvider getProvider() {
        if (provider == null) {
            provider = new CustomVideoRepository();
        }
        return provider;
    }

    /**
     * All sampled videos come from one request, so there is never a next page.
     */
    @Override
    protected boolean hasNextPage() {
        return false;
    }
}
