/*
 * Loads an online playlist page by page for playback. Each page comes from the subclass's
 * createRequest Observable and passes through the MusicService cache, keyed by playing-list id and
 * page number. Every returned track is stamped with this list's id. Subclasses fetch YouTube video
 * details through loadVideoIds or loadVideos, which turn each video into a Music entry and append
 * it to the shared musics list. hasMore flips to false once the subclass reports no next page.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class YoutubePlayListLoader extends BasePlayList<IOnlinePlayList>{


    /**
     * Subclasses supply the network request for the current page; it is passed unsubscribed to the
     * cache, which decides whether to run it.
     */
    protected abstract Observable<List<Music>> createRequest();
    /**
     * Read after each page arrives; returning false ends paging for this list.
     */
    protected abstract boolean hasNextPage();
    private YouTube youtube;
    /**
     * Next page number to request, starting at 1 and advanced by every loadMusics call.
     */
    int page = 1;
    YoutubePlayListLoader(IOnlinePlayList list){
        super(list);
        youtube = YouTubeClientFactory.buildYouTube();
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        // page++ passes the current value and then advances it, so the first call caches under
        // (listId, 1) and the next under (listId, 2). EvictDynamicKeyGroup(true) drops the stored
        // entry, so random-order lists always refetch.
        return MusicServiceHolder.getInstance().getService().getMusic(createRequest(),new DynamicKeyGroup(key.getPlayingListId(), page++),new EvictDynamicKeyGroup(isRandomOrder()))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return applyPlayingListId((List<Music>) o);
                    }

                    // Runs before observeOn, so it does not execute on the main thread. Null or
                    // empty pages are passed on unchanged.
                    public List<Music> applyPlayingListId(List<Music> musics) {
                        if (musics != null && musics.size() > 0) {
                            for (Music music: musics) {
                                music.setPlayingListId(key.getPlayingListId());
                            }
                        }
                        // Checked after the page is delivered, so the subclass must update its own
                        // next-page state inside createRequest.
                        if (!hasNextPage()) {
                            hasMore = false;
                        }
                        return musics;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Subclasses override this to true when a stored page must not be reused.
     */
    protected boolean isRandomOrder(){return false;}

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public String getPlayingListId() {
        return key.getPlayingListId();
    }


    /**
     * The ids are combined by MusicUtils.joinStrings, with shouldFilterTitles as its second
     * argument, into one string that loadVideos splits on commas.
     */
    List<Music> loadVideoIds(List<String> items) {
        String config = MusicUtils.joinStrings(items,shouldFilterTitles());
        return loadVideos(config);
    }

    List<Music> loadVideos(String config) {
        try {
            YouTube.Videos.List videos = youtube.videos().list(Collections.singletonList("snippet"));
            // A comma-separated string such as "a,b,c" becomes three ids; a single id with no
            // comma gives a list of one.
            videos.setId(Arrays.asList(config.split(",")));
            // Caps the response at 50 items.
            videos.setMaxResults((long)50);
            videos.setKey(AppPreferences.getYoutubeApiKey());
            VideoListResponse response = videos.execute();
            List<Video> videoList =response.getItems();

            List<Music> result = new ArrayList<>();
            for (Video video :
                    videoList) {
                Music music = new Music();
                music.setTitle(video.getSnippet().getTitle());
                String url = "";
                ThumbnailDetails details = video.getSnippet().getThumbnails();
                // Videos with no thumbnails are skipped entirely, so the result can be shorter
                // than the id list.
                if ( details == null){
                    continue;
                }
                if (details.getDefault() != null) {
                    url = details.getDefault().getUrl();
                }
                // Thumbnail preference is maxres, then high, then standard, falling back to
                // default; with none of these the cover path stays "".
                if (details.getMaxres() != null) {
                    url = details.getMaxres().getUrl();
                } else if (details.getHigh() != null) {
                    url = details.getHigh().getUrl();
                } else if (details.getStandard() != null) {
                    url = details.getStandard().getUrl();
                }
                music.setAlbum("<unknown>");
                music.setCoverPath(url);
                music.setMusicType(MusicType.YOUTUBE);
                music.setArtist(TitleSplitUtils.splitTitle(music.getTitle(),0));
                music.setPath(video.getId());
                // Fixed placeholder duration of 100 for every entry.
                music.setDuration(100L);
                music.setPlayingListId(getPlayingListId());
                // 由视频id生成负数的歌曲id
                int hashcode = Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode());
                music.setMusicId((long) -hashcode);
                result.add(music);
            }

            // Appends to the list's accumulated tracks as well as returning them, so each
            // successful call grows musics.
            musics.addAll(result);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, whether from the request or a missing snippet, is printed and yields null,
        // and musics is left unchanged.
        return null;
    }

    protected boolean shouldFilterTitles(){return true;}
}
