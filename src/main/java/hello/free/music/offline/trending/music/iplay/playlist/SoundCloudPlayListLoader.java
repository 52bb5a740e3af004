/*
 * Loads a SoundCloud playlist's tracks page by page, 200 at a time by offset, turning each track
 * into a Music entry tied to the playlist's playing-list id and appending the page to the
 * inherited musics list. The first page also caches the tracks or a cover on the key when it has
 * no cover yet. Offset and paging state live in this instance, so one loader follows one playlist
 * through successive loadMusics calls.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.api.SoundCloudClient;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.SearchTrackResult;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;
import hello.free.music.offline.trending.music.iplay.data.Track;
import hello.free.music.offline.trending.music.iplay.data.User;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * SoundCloud PlayListLoader
 */
public class SoundCloudPlayListLoader extends BasePlayList<IOnlinePlayList> {
    private final int pageSize = 200;
    private int offset = 0;

    SoundCloudPlayListLoader(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        // Each call requests the page at the current offset: 0 for the first, then 200, 400 and so
        // on.
        Observable<SearchTrackResult> sourceObservable = SoundCloudClient.getSoundCloudApi().getPlaylistTracks(key.getOnlineAddress(), 1, pageSize, offset);
        return sourceObservable.map(new Func1<SearchTrackResult, List<Music>>() {
            @Override
            public List<Music> call(SearchTrackResult t) {
                // hasMore is taken from the response only for later pages; the first page leaves
                // it as it was.
                if (offset > 0) {
                    // 分页加载的
                    hasMore = t.hasNextPage();
                } else {
                    // 当前如果是第一页的，缓存播放列表封面等信息
                    cacheTracks(t);
                }

                List<Music> musics = new ArrayList<>();
                for (Track track : t.collection) {
                    Music music = new Music();
                    music.setTitle(track.getTitle());
                    // Album is always "<unknown>", and so is the artist when the track has no
                    // user.
                    music.setAlbum("<unknown>");
                    music.setCoverPath(track.getArtworkUrl());
                    music.setMusicType(MusicType.SOUND_CLOUD);
                    String artist = "<unknown>";
                    User user = track.getUser();
                    if (user != null) {
                        artist = user.getUserName();
                    }
                    music.setArtist(artist);
                    music.setPath(track.getStreamUrl());
                    music.setDuration(track.getDuration());
                    music.setPlayingListId(getPlayingListId());
                    // 使用负值的映射值做为本地Music记录的key
                    long localKey = -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode());
                    // The id is the negated absolute value of an int hash of the path's MD5, so it
                    // lies between Integer.MIN_VALUE and 0: Math.abs(Integer.MIN_VALUE) stays
                    // negative and negating it wraps back to MIN_VALUE, so the sign holds in every
                    // case. The same stream URL always gives the same id.
                    music.setMusicId(localKey);
                    musics.add(music);
                }
                // The page is returned and also appended, so the loader's whole list grows with
                // each page.
                SoundCloudPlayListLoader.this.musics.addAll(musics);
                return musics;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Music>>() {
                    @Override
                    public void call(List<Music> musics) {
                        if (musics != null && musics.size() > 0) {
                            // offset is advanced in doOnNext on the observe scheduler, after
                            // mapping. A second loadMusics call made before this runs will request
                            // the same page.
                            offset += pageSize;
                        }
                    }
                });
    }

    /**
     * Acts only while the key has no display cover. A SoundCloudPlayList key keeps the tracks in
     * memory; an OnlinePlayList key takes the first track cover found and is saved even when none
     * was found, in which case the next first-page load repeats this.
     */
    private void cacheTracks(SearchTrackResult t) {
        boolean saveDb = key.getDisPlayCover() == null;
        if (saveDb) {
            if (key instanceof SoundCloudPlayList) {
                //添加到内存
                ((SoundCloudPlayList) key).setTracks(t.collection);
            } else if (key instanceof OnlinePlayList) {
                // 保存第一首有封面的音乐的封面
                String cover = findCover(t.collection);
                OnlinePlayList onlinePlayList = (OnlinePlayList) key;
                if (!TextUtils.isEmpty(cover)) {
                    key.setDisPlayCover(cover);
                }
                // Runs the update on the io scheduler without waiting for it; DbChangedSubscriber
                // receives the outcome.
                DataManager.getInstance().getSession(false).getOnlinePlayListDao()
                        .rx().update(onlinePlayList)
                        .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                        .subscribe(new DbChangedSubscriber());
            }
        }

    }

    /**
     * Returns the first non-empty artwork URL, or null for a null or empty list or when no track
     * has artwork.
     */
    private String findCover(List<Track> tracks) {
        if (tracks != null && tracks.size() > 0) {
            for (Track track :
                    tracks) {
                String artwork = track.getArtworkUrl();
                if (!TextUtils.isEmpty(artwork)) {
                    return artwork;
                }
            }
        }
        return null;
    }

    @Override
    public String getPlayingListId() {
        return key.getPlayingListId();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
