/*
 * Implements LikeRepository for Music by pairing the database of downloaded tracks with the
 * download engine's pending queue. queryMusics reads one or the other, save cancels a track's
 * pending download, and saveAll and prepareMusic remove a track's download record and delete its
 * file as each item passes through the returned Observable. None of the write methods stores a
 * record: save cancels, and the other two delete.
 */
package hello.free.music.offline.trending.music.iplay.like.repository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.like.engine.LocalDownloadRepository;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MusicLikeRepository implements LikeRepository{


    @Override
    public void save(Downloadable downloadable) {
        // Casts to Music, so a non-Music argument throws ClassCastException, and only cancels the
        // engine download through delete.
        Music music = (Music) downloadable;
        delete(music);
    }


    /**
     * @param local true for the downloaded items stored in the database,
     *              false for the items still held by the download engine
     */
    @Override
    public Observable<List<Music>> queryMusics(boolean local) {
        if (local) {

            // Queries every Music row whose Downloaded column is true through greenDAO's Rx query
            // builder.
            return DataManager.getInstance().getDaoSession()
                    .getMusicDao()
                    .queryBuilder()
                    .where(MusicDao.Properties.Downloaded.eq(true))
                    .rx()
                    .list()
                    .map(new Func1<List<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(List<Music> musics) {
                            // A null or empty result passes through unchanged. Otherwise each
                            // track is tagged with LocalDownloadRepository's play list id, which
                            // the adapters' playing check compares with the stored playing list.
                            if (musics != null && musics.size() > 0) {
                                for (Music music : musics) {
                                    music.setPlayingListId(LocalDownloadRepository.playListId);
                                }
                            }
                            return musics;
                        }
                    });
        } else {

            // Observable.just takes the engine's pending set when queryMusics is called, not when
            // it is subscribed. subscribeOn applies to the copying map, and results arrive on the
            // Android main thread.
            return Observable.just((Set<Music>) MusicDownloadEngine.getInstance().getPendingDownloads())
                    .map(new Func1<Set<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(Set<Music> musics) {
                            List<Music> list = new ArrayList<>();
                            if (musics != null && musics.size() > 0) {
                                for (Music m : musics) {
                                    // Clears each track's selection flag so the list starts with
                                    // nothing selected; a null or empty set yields an empty list.
                                    m.setSelect(false);
                                    list.add(m);
                                }
                            }
                            return list;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }
    }

    @Override
    public Observable saveAll(List musics) {
        // Nothing runs until subscription. distinct drops repeated tracks by equals and hashCode,
        // so a track listed twice is cleaned once, and each emitted track has already had its
        // download record removed and then its file deleted.
        return Observable.from((List<Music>) musics)
                .distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicUtils.removeDownload(music);
                        MusicUtils.deleteMusicFile(AppContextHolder.getAppContext(), music);
                        return music;
                    }
                });
    }

    public Observable<Music> prepareMusic(Music music) {
        // Does the same cleanup as saveAll for a single track, also deferred until the returned
        // Observable is subscribed.
        return Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music musicDao) {
                MusicUtils.removeDownload(musicDao);
                MusicUtils.deleteMusicFile(AppContextHolder.getAppContext(), musicDao);
                return musicDao;
            }
        });
    }

    public void delete(Music music) {
        // Cancels only the engine's download of this track; its database row and file are left
        // alone here.
        MusicDownloadEngine.getInstance().cancel(music);
    }

}
