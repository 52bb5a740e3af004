/*
 * Loads the music of a locally stored playlist from the database, choosing the query by the
 * playlist's local type. Download playlists go to a lazily created MusicLikeRepository, and every
 * other type reads PlayMusicTable rows for the playlist id. Each row is resolved to its Music,
 * tagged with this list's playing id and appended to the inherited musics list. Completion clears
 * hasMore, so one load is expected to return everything.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.like.repository.LikeRepository;
import hello.free.music.offline.trending.music.iplay.like.repository.MusicLikeRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalPlayListSource extends BasePlayList<PlayList> {
    private String playingListId;
    private LikeRepository<Music> downloadSource;

    public LocalPlayListSource(PlayList PlayList) {
        super(PlayList);

        // Attaches the shared DAO session to key so relations on the PlayList entity, such as each
        // row's Music, can be resolved.
        this.key.__setDaoSession(DataManager.getInstance().getDaoSession());
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        if (key == null) {
            // A null key emits a single null list rather than an error.
            return Observable.just((List<Music>) null);
        } else {
            final PlayMusicTableDao playMusicTableDao = DataManager.getInstance().getDaoSession().getPlayMusicTableDao();

            if (key.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
                // This path skips the PlayMusicTable query entirely, and hasMore is not cleared on
                // it.
                return getDownloadSource().queryMusics(true);
            }

            // Recent-play lists sort by PlayMusicOrder and then PlayMusicCreateTime, both
            // descending; other lists sort by PlayMusicOrder ascending and then PlayMusicId
            // descending, so rows with equal order show the highest id first.
            Observable<List<PlayMusicTable>> rxList = (key.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY ?
                    playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(key.getPlayListId())).orderDesc
                            (PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).rx()
                            .list() : playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(key.getPlayListId()))
                            .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                            .orderDesc(PlayMusicTableDao.Properties.PlayMusicId).rx().list());

            // The query and the mapping run on the io scheduler, and results are delivered on the
            // Android main thread.
            return rxList.map(new Func1<List<PlayMusicTable>, List<Music>>() {
                @Override
                public List<Music> call(List<PlayMusicTable> defaultMusics) {
                    return toMusicList(defaultMusics);
                }

                private List<Music> toMusicList(List<PlayMusicTable> defaultMusics) {
                    if (defaultMusics != null && defaultMusics.size() > 0) {
                        ArrayList<Music> musics = new ArrayList<>();

                        for (PlayMusicTable playMusicTable: defaultMusics) {
                            Music music = playMusicTable.getMusic();

                            if (music == null) { // 对应的音乐为空，删除这些非法数据。
                                playMusicTableDao.delete(playMusicTable);
                            } else {
                                music.setPlayingListId(getPlayingListId());
                                musics.add(music);
                            }
                        }

                        // Results accumulate in the inherited musics list; nothing here clears it
                        // before appending.
                        LocalPlayListSource.this.musics.addAll(musics);

                        return musics;
                    } else {
                        // A null or empty table result emits null, not an empty list.
                        return null;
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    // Single-shot source: after the first completed load, hasMore returns false.
                    hasMore = false;
                }
            });
        }
    }

    @Override
    public String getPlayingListId() {
        // Cached on first call, so later changes to key's playing id are not picked up.
        if (playingListId == null) {
            playingListId = key.getPlayingListId();
        }

        return playingListId;
    }

    private LikeRepository<Music> getDownloadSource() {
        // Created on first use, and only for download playlists.
        if (downloadSource == null) {
            downloadSource = new MusicLikeRepository();
        }

        return downloadSource;
    }
}
