package hello.free.music.offline.trending.music.iplay.playlist;

import com.file.downloader.core.FileDownloader;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class YoutubePlayListLoader extends BasePlayList<IOnlinePlayList>{


    protected abstract h.f_2<List<Music>> createRequest();
    protected abstract boolean hasNextPage();
    private YouTube youtube;
    int page = 1;
    YoutubePlayListLoader(IOnlinePlayList list){
        super(list);
        youtube = YouTubeClientFactory.buildYouTube();
    }

    @Override
    public h.f_2<List<Music>> loadMusic() {
        return MusicServiceHolder.getInstance().getService().getMusic(createRequest(),new c.b.c_2(key.getPlayingListId(), page++),new c.b.g_2(isRandomOrder()))
                .c(new h.c.e_2() {
                    @Override
                    public Object call(Object o) {
                        return applyPlayingListId((List<Music>) o);
                    }

                    public List<Music> applyPlayingListId(List<Music> musics) {
                        if (musics != null && musics.size() > 0) {
                            for (Music music: musics) {
                                music.setPlayingListId(key.getPlayingListId());
                            }
                        }
                        if (!hasNextPage()) {
                            hasMore = false;
                        }
                        return musics;
                    }
                })
                .b(h.h.a_2.c())
                .a(h.a.b.a_2.a());
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    protected boolean isRandomOrder(){return false;}

    @Override
    public boolean isMoreAvailable() {
        return hasMore;
    }

    @Override
    public String getPlayingListId() {
        return key.getPlayingListId();
    }


    List<Music> loadVideoIds(List<String> items) {
        String config = MusicUtils.joinStrings(items,shouldFilterTitles());
        return loadVideos(config);
    }

    List<Music> loadVideos(String config) {
        try {
            YouTube.Videos.List videos = youtube.videos().list("snippet");
            videos.setId(config);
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
                if ( details == null){
                    continue;
                }
                if (details.getDefault() != null) {
                    url = details.getDefault().getUrl();
                }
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
                music.setDuration(100L);
                music.setPlayingListId(getPlayingListId());
                // 由视频id生成负数的歌曲id
                int hashcode = Math.abs(FileDownloader.generateId(music.getPath()).hashCode());
                music.setMusicId(-hashcode);
                result.add(music);
            }

            musics.addAll(result);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected boolean shouldFilterTitles(){return true;}
}
