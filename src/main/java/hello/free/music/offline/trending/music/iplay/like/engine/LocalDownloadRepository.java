/*
 * Keeps download state in the local database through DataManager sessions. The download list is
 * the PlayList whose type matches the DOWNLOAD ordinal: loadAll returns its musics and records its
 * playing-list id in the static playListId, and addToDownloads links a music to that list when the
 * music is not already in it. updateMusic and clearStreamUrl write a Music row back.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import com.android.business.video.StreamMetaData;

import rx.Observable;
import rx.functions.Func1;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;

import java.util.List;

public class LocalDownloadRepository implements LikeEngineStore<Music> {

    /**
     * Set as a side effect of loadAll, once the download playlist query has emitted.
     */
    public static String playListId;

    @Override
    public Observable<Music> updateMusic(Music music) {
        return DataManager.getInstance()
                .getSession(true)
                .getMusicDao()
                .rx()
                .update(music);
    }

    @Override
    public Observable<List<Music>> loadAll() {
        return DataManager.getInstance()
                .getDaoSession()
                .getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .map(new Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList downloadList) {
                        playListId = downloadList.getPlayingListId();
                        return downloadList.getMusics();
                    }
                });
    }

    @Override
    public Observable<Boolean> addToDownloads(final Music music) {
        final DaoSession session = DataManager
                .getInstance()
                .getSession(false);
        return session.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .map(new Func1<PlayList, Boolean>() {
                    @Override
                    public Boolean call(PlayList playList) {
                        int networkState = NetworkUtils.getNetworkType(AppContextHolder.getAppContext());
                        if (AppPreferences.isWifiDownloadOnly() && networkState == 4) {
                            return true;
                        }
                        MusicUtils.insertMusicIfAbsent(music);
                        // The check uses Music's equals against the playlist's current musics.
                        if (!playList.getMusics().contains(music)) {
                            PlayMusicTable table = new PlayMusicTable(null, playList.getPlayListId(), 0,
                                    System.currentTimeMillis(), music.getMusicId());
                            session
                                    .getPlayMusicTableDao()
                                    .insert(table);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public Observable<Music> clearStreamUrl(Music music) {
        // A null music, or one without stream metadata, yields a single null emission and nothing
        // is written.
        if (music == null) {
            return Observable.just((Music) null);
        }
        StreamMetaData metaData = music.getStreamMetaData();
        if (metaData == null) {
            return Observable.just((Music) null);
        }
        // Only the URL on the metadata object is cleared; the whole music row is then updated.
        metaData.setUrl(null);
        return DataManager.getInstance()
                .getSession(false)
                .getMusicDao()
                .rx()
                .update(music);
    }
}
