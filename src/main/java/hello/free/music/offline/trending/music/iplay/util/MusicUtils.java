/*
 * Static helpers that keep the greenDAO music tables, the files on disk and the UI in step. Music
 * rows, PlayList rows and the PlayMusicTable link rows that tie a music to a playlist are read and
 * changed through the DaoSession from DataManager. Many helpers delete links first, then count the
 * links left to decide whether a Music row is deleted or only updated. Longer changes run as
 * RxJava chains on the io scheduler and report back on the main thread through
 * DbChangedSubscriber, toasts, EventBus posts and a notification refresh. Other helpers cover the
 * SoundCloud disk cache, media scanning, player choice and joining id lists into strings.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.callback.ListDataCallback;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hello.free.music.offline.trending.music.iplay.R;
import com.android.business.application.BaseApplication;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.data.CustomVideoData;
import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;
import hello.free.music.offline.trending.music.iplay.data.SortComparators;
import hello.free.music.offline.trending.music.iplay.e.MusicHolder;
import hello.free.music.offline.trending.music.iplay.e.PlayListHolder2;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.notification.NotifyManagerFactory;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import java.io.File;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields; every database helper fetches the DaoSession from
 * DataManager on each call.
 */
public class MusicUtils {
    public static Uri buildAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * Removes the Music row and every PlayMusicTable link that points at its music id, so it drops
     * out of all playlists at once; the audio file itself stays on disk. When the music is marked
     * downloaded, its entry in MusicDownloadEngine is cancelled too.
     */
    public static void deleteMusic(Music music) {
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        musicDao.delete(music);
        // Links are matched by music id alone, across all playlists, and deleted in one
        // transaction.
        playMusicTableDao.deleteInTx(playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list());
        if (music.isDownloaded()) {
            MusicDownloadEngine.getInstance().cancel(music);
        }
    }

    /**
     * Returns false only when a file that exists cannot be deleted; a file that is already gone
     * counts as success. Each deleted file is passed to scanMediaFile so the media store forgets
     * it.
     */
    public static boolean deleteMusicFile(Context context, Music music) {
        // LOCAL_MP3 entries own the file at their path; every other type keeps its file at the
        // download path.
        if (music.getMusicType() == MusicType.LOCAL_MP3) {
            File localFile = new File(music.getPath());
            if (localFile.exists()) {
                if (!localFile.delete()) {
                    return false;
                }
                scanMediaFile(context,localFile);
            }
        } else {
            // Records the main file's result rather than returning at once, so the temp file below
            // is still cleaned up before a failure is reported.
            boolean deleted = true;
            File downloadFile = new File(music.getDownloadPath());
            if (downloadFile.exists()) {
                if (downloadFile.delete()) {
                    scanMediaFile(context,downloadFile);
                } else {
                    deleted = false;
                }
            }
            //删除下载时保存的临时文件
            File tempFile = new File(FileDownloadUtils.getTempPath(music.getDownloadPath()));
            // The temp file's own delete result is ignored and never changes the return value.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if(!deleted){
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the music out of the DOWNLOAD playlist only. Links are removed before counting, so the
     * count sees only other playlists: with zero left the Music row is deleted and a MusicHolder
     * event is posted, otherwise the row stays and is just marked not downloaded. Example: a song
     * in DOWNLOAD and FAVORITE ends with one link, so it stays as a favorite with downloaded set
     * to false.
     */
    public static void removeDownload(Music music) {
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        // The DOWNLOAD playlist is found by its LocalPlayListType ordinal and is expected to be a
        // single row.
        PlayList downloadPlayList = playListDao.queryBuilder().
                where(PlayListDao.Properties.LocalPlayListType.
                        eq(LocalPlayListType.DOWNLOAD.ordinal())).
                unique();
        playMusicTableDao.deleteInTx(
                playMusicTableDao.queryBuilder().where(
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()),
                        PlayMusicTableDao.Properties.PlayListId.eq(downloadPlayList.getPlayListId()))
                        .list());
        long downloadList = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
        if (downloadList <= 0) {
            musicDao.delete(music);
            EventBusManager.getInstance().postEvent(new MusicHolder(music));
        }else{
            music.setDownloaded(false);
            musicDao.update(music);
        }
    }

    /**
     * Resolves the album-art content URI to a file path through ContentResolverUtils and maps a
     * null result to an empty string, so callers never get null.
     */
    public static String getAlbumArtPath(Context context, long albumId) {
        String albumArtPath = ContentResolverUtils.getPath(context, MusicUtils.buildAlbumArtUri(albumId));
        return albumArtPath == null ? "" : albumArtPath;
    }

    /**
     * @param music 按照Path 匹配
     */
    public static void insertMusicIfAbsent(Music music) {
        // Makes sure the music has a database row and writes that row's id back into the given
        // object; a null music is ignored.
        if (music == null) {
            return;
        }
        // A non-null, non-negative id means the object is already stored, so no lookup is made;
        // null or negative ids go on to the path match.
        Long musicId = music.getMusicId();
        if (musicId != null && musicId >= 0) {
            return;
        }
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        // The first match is by path; when a row exists only its id is copied back, and no other
        // field of either object changes.
        Music existing = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getPath())).unique();
        if (existing != null) {
            music.setMusicId(existing.getMusicId());
            return;
        }
        // For YouTube music, a LOCAL_MP4 row stored at this music's download path is taken over
        // instead of inserting a duplicate. That row becomes a YOUTUBE row with the online path,
        // keeps its file size, takes the new cover only if one is given, and is linked into the
        // DOWNLOAD playlist.
        if (music.getMusicType() == MusicType.YOUTUBE) {
            //之前下载过此视频 简单处理
            existing = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getDownloadPath())
                    , MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal())).unique();
            if (existing != null) {
                existing.setPath(music.getPath());
                existing.setMusicType(MusicType.YOUTUBE);
                String coverPath = music.getCoverPath();
                if(!TextUtils.isEmpty(coverPath)){
                    existing.setCoverPath(coverPath);
                }
                existing.setDownloaded(true);
                // Both objects are marked downloaded, so the caller's copy matches the updated
                // row.
                music.setDownloaded(true);
                music.setFileSize(existing.getFileSize());
                musicDao.update(existing);
                // Runs after the update so the link uses the row as stored, and its existing id.
                addToDownloadPlayList(existing);
                music.setMusicId(existing.getMusicId());
                return;
            }
        }
        // New rows get "<unknown>" for an empty artist, "<unknown>" as album in every case, and an
        // empty string instead of a null cover path.
        String artist = music.getArtist();
        String artistName = TextUtils.isEmpty(artist) ? "<unknown>" : artist;
        music.setArtist(artistName);
        String coverPath = music.getCoverPath();

        if (TextUtils.isEmpty(coverPath)) {
            coverPath = "";
        }
        music.setAlbum("<unknown>");
        music.setCoverPath(coverPath);
        // Clearing the id lets greenDAO assign a fresh key even when the object carried a negative
        // id; insert returns the new row id, which is stored back into the object.
        music.setMusicId(null);
        music.setMusicId(musicDao.insert(music));
    }

    /**
     * Links a YouTube music into the DOWNLOAD playlist unless that playlist is missing or the link
     * already exists, so calling it again adds no second link. After a new link the download
     * engine is reloaded and a MusicHolder event is posted through RxUtils.runInBackground.
     */
    private static void addToDownloadPlayList(final Music music) {
        if (music == null || music.getMusicType() != MusicType.YOUTUBE) {
            return;
        }
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        PlayList downloadPlayList = daoSession.
                getPlayListDao().queryBuilder().
                where(
                        PlayListDao.Properties.LocalPlayListType.
                                eq(LocalPlayListType.DOWNLOAD.
                                        ordinal())

                ).unique();
        if (downloadPlayList == null) {
            return;
        }
        PlayMusicTable playMusicTableInList = daoSession.getPlayMusicTableDao().queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(downloadPlayList.getPlayListId()),
                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .unique();
        if (playMusicTableInList == null) {
            //添加到下载列表
            PlayMusicTable retableDwonload = new PlayMusicTable(null, downloadPlayList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId());
            daoSession.getPlayMusicTableDao().insert(retableDwonload);
            MusicDownloadEngine.getInstance().reload();
            RxUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    EventBusManager.getInstance().postEvent(new MusicHolder(music));
                }
            });
        }
    }

    /**
     * Builds a cold Observable: nothing is deleted until it is subscribed, and no scheduler is
     * set, so the work runs on the subscribing thread. For each playlist the row is deleted first,
     * then its link rows are read from the entity and deleted in one transaction, and one null is
     * emitted per playlist. retry resubscribes after an error, up to 100 times, and each attempt
     * starts again from the first playlist in the array.
     */
    public static Observable<Void> deletePlayLists(PlayList... playLists) {
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        final PlayListDao playListDao = daoSession.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        return Observable.from(playLists).
                map(new Func1<PlayList, List<PlayMusicTable>>() {
                    @Override
                    public List<PlayMusicTable> call(PlayList o) {
                        playListDao.delete(o);
                        List<PlayMusicTable> playMusicTables = o.getPlayMusicTables();
                        return playMusicTables;
                    }
                }).
                retry(100L).
                map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> o) {
                        playMusicTableDao.deleteInTx(o);
                        return null;
                    }
                });
    }

    /**
     * Also cold and without a scheduler: on subscription each online playlist row is deleted, then
     * DataManager.removeOnlinePlayList is called for it, and the same object is emitted.
     */
    public static Observable<OnlinePlayList> deleteOnlinePlayLists(OnlinePlayList... playLists) {
        return Observable.from(playLists).
                map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList onlinePlayList) {
                        DataManager.getInstance().getDaoSession().getOnlinePlayListDao().deleteInTx(onlinePlayList);
                        return onlinePlayList;
                    }
                }).
                doOnNext(new Action1<OnlinePlayList>() {
                    @Override
                    public void call(OnlinePlayList onlinePlayList) {
                        DataManager.getInstance().removeOnlinePlayList(onlinePlayList);
                    }
                });
    }

    /**
     * Queries rows that are LOCAL_MP3, LOCAL_MP4 or marked downloaded, so downloaded online music
     * is listed with local files. The query runs on the io scheduler and the list arrives on the
     * main thread.
     */
    public static Observable<List<Music>> loadLocalMusics(final String playingListId) {
        return DataManager.getInstance().getDaoSession().
                getMusicDao().
                queryBuilder().
                whereOr(MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP3.ordinal()),
                        MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal()),
                        MusicDao.Properties.Downloaded.eq(true)
                ).rx().
                list().map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        // A null playingListId leaves every music unchanged; otherwise each music
                        // is stamped with it before delivery. Empty lists pass through as they
                        // are.
                        if (playingListId != null&&musics!=null) {
                            if(musics.size()>0){
                                for(Music music:musics){
                                    music.setPlayingListId(playingListId);
                                }
                            }
                        }
                        return musics;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the single DOWNLOAD playlist, flattens its musics, drops duplicates by equals, keeps
     * only rows still marked downloaded and groups them into lists of up to 100. Example: 250
     * matching songs arrive as three emissions of 100, 100 and 50, so subscribers must handle
     * several batches.
     */
    public static Observable<List<Music>> loadDownloadedMusics() {
        return DataManager.getInstance().getDaoSession().
                getPlayListDao().queryBuilder().where(
                PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())
        ).rx().
                unique().
                flatMap(new Func1<PlayList, Observable<Music>>() {
                    @Override
                    public Observable<Music> call(PlayList playList) {
                        return Observable.from(playList.getMusics());
                    }
                }).
                distinct().
                filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        Music music = (Music) o;
                        return music.isDownloaded();
                    }
                }).
                buffer(100).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 收藏/喜欢
     */
    public static void toggleFavorite(Music music) {
        // Adds the music to the FAVORITE playlist when it is not there and removes it when it is,
        // inserting the Music row first if needed so a link can point at its id. The subscriber
        // gets true for added and false for removed, shows the matching toast and refreshes the
        // notification.
        if (music == null) {
            return;
        }
        Observable.just(music).
                map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // The FAVORITE playlist is expected to exist as one row; its links are
                        // matched by playlist id and music id.
                        DaoSession daoSession = DataManager.getInstance().getSession(false);
                        PlayListDao playListDao = daoSession.getPlayListDao();
                        PlayList favoritePlayList = playListDao.queryBuilder().where(
                                PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())
                        ).unique();
                        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
                        // Must run before the link lookup, because a music not yet stored has no
                        // usable id.
                        MusicUtils.insertMusicIfAbsent(music);
                        PlayMusicTable playMusicTable = playMusicTableDao.queryBuilder().where(
                                PlayMusicTableDao.Properties.PlayListId.eq(favoritePlayList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                        ).unique();
                        boolean favorite = false;
                        if (playMusicTable != null) {
                            //取消喜欢
                            playMusicTableDao.delete(playMusicTable);
                            // DataManager is kept in step with the link rows: removeMusic here,
                            // addMusic when a link is added.
                            DataManager.getInstance().removeMusic(music);

                        } else {
                            List<PlayMusicTable> playMusicTables = favoritePlayList.getPlayMusicTables();
                            //没有就加入
                            PlayMusicTable playMusicTable2 = new PlayMusicTable(null, favoritePlayList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId());
                            // The list check compares a new PlayMusicTable with a null id against
                            // the loaded links, so whether it matches depends on
                            // PlayMusicTable.equals; favorite is set to true either way.
                            if (playMusicTables == null || !playMusicTables.contains(playMusicTable2)) {
                                playMusicTableDao.insert(playMusicTable2);
                                DataManager.getInstance().addMusic(music);
                                // The playlist cover is filled in only when it has none yet, via
                                // updatePlayListCover.
                                if (TextUtils.isEmpty(favoritePlayList.getCoverPath())) {
                                    updatePlayListCover(favoritePlayList);
                                }
                            }
                            favorite = true;
                        }
                        return favorite;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        Toast.makeText(
                                AppContextHolder.getAppContext(),
                                aBoolean ? R.string.common_favorite_added : R.string.common_favorite_removed,
                                Toast.LENGTH_SHORT).show();
                        NotifyManagerFactory.getInstance().refresh();
                    }
                });
    }

    /**
     * Removes one music from one playlist on the io scheduler. For SOUND_CLOUD and YOUTUBE music
     * the remaining links are counted after the delete: with none left the SoundCloud cache is
     * cleared and the row deleted, otherwise needCache is set from whether a FAVORITE or CUSTOM
     * playlist still holds it. Local types only lose the link.
     */
    public static void removeMusicFromPlayList(final PlayList playList, final Music music, final Context context) {
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder().where(
                        PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                ).list();
                playMusicTableDao.deleteInTx(playMusicTables);
                if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.YOUTUBE) {
                    long inPlay = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
                    if (inPlay <= 0) {
                        //彻底删掉
                        deleteSoundCloudCache(context, music);
                        musicDao.delete(music);
                    } else {
                        if(isInCustomOrFavoritePlayList(music)){
                            music.setNeedCache(true);
                        }else{
                            music.setNeedCache(false);
                        }
                        musicDao.update(music);
                    }
                }
                return music;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DbChangedSubscriber<Music>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ? "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {
                    // The subscriber's event name depends on whether the list is FAVORITE;
                    // removing from FAVORITE also drops the music from DataManager, if it holds
                    // it, and refreshes the notification.
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE && DataManager.getInstance().containsMusic(music)) {
                            DataManager.getInstance().removeMusic(music);
                            NotifyManagerFactory.getInstance().refresh();
                        }
                    }

                    // The toast and cover update run on completion, after the database change and
                    // onNext have finished.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Toast.makeText(AppContextHolder.getAppContext(), R.string.common_removed, Toast.LENGTH_SHORT).show();
                        updatePlayListCover(playList);
                    }
                });
    }

    /**
     * Batch form of removeMusicFromPlayList with the same per-music rules, done in one pass on the
     * io scheduler. It also reports whether any removed music had the playlist's current cover,
     * and only then recomputes the cover.
     */
    public static void removeMusicsFromPlayList(final PlayList playList, List<Music> musics, final Context context) {
        DaoSession daoSession = DataManager.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        // 整个列表作为一个元素发出
        Observable.<List<Music>>just(musics).map(new Func1<List<Music>, Boolean>() {
            @Override
            public Boolean call(List<Music> musics) {
                boolean needUpdateCover = false;//是否需要更新封面
                for (Music music : musics) {
                    List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder().where(
                            PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                            PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                    ).list();
                    playMusicTableDao.deleteInTx(playMusicTables);
                    if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.YOUTUBE) {
                        long inPlay = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
                        if (inPlay <= 0) {
                            //彻底删掉
                            deleteSoundCloudCache(context, music);
                            musicDao.delete(music);
                        } else {
                            //在喜欢和我的列表里面,需要常驻缓存
                            if(isInCustomOrFavoritePlayList(music)){
                                music.setNeedCache(true);
                            }else{
                                music.setNeedCache(false);
                            }
                            musicDao.update(music);
                        }
                    }
                    // TextUtils.equals treats two nulls as equal, so a playlist without a cover
                    // and a music without one also set the flag. Once the flag is true, later
                    // musics cannot clear it. Example: with cover a.jpg, removing songs with b.jpg
                    // then a.jpg yields true.
                    boolean removeCover = TextUtils.equals(playList.getCoverPath(), music.getCoverPath());
                    if (!needUpdateCover) {
                        needUpdateCover = removeCover;
                    }
                    // Unlike the single-music path, the DataManager removal happens inside the io
                    // work for each music, and the notification refresh is posted through
                    // RxUtils.runInBackground.
                    if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE && DataManager.getInstance().containsMusic(music)) {
                        //需要更新Notification
                        DataManager.getInstance().removeMusic(music);
                        RxUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                NotifyManagerFactory.getInstance().refresh();
                            }
                        });
                    }
                }
                return needUpdateCover;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DbChangedSubscriber<Boolean>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ? "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            updatePlayListCover(playList);
                        }

                    }
                });

    }

    /**
     * Maps the local playlist type to its icon: DOWNLOAD and RECENT_PLAY have their own, and every
     * other type, FAVORITE and CUSTOM included, falls to the default.
     */
    public static int getPlayListIcon(ILocalPlayList localPlayList) {
        switch (localPlayList.getLocalPlayListType()) {
            case DOWNLOAD:
                return R.drawable.ic_file_like;
            case RECENT_PLAY:
                return R.drawable.ic_recent_play;
            default:
                return R.drawable.ic_favorite_border;
        }
    }

    /**
     * Joins at most the first 50 strings with ", " by stripping the brackets from List.toString,
     * e.g. [x, y] becomes "x, y". Null or empty input, or any exception, yields an empty string.
     */
    public static String joinStrings(List<String> strings, boolean distinct) {
        try {
            if (strings != null && strings.size() > 0) {
                if (strings.size()>50) {
                    //只要前50条记录
                    strings = strings.subList(0, 50);
                }
                // The distinct flag only controls sorting. The sort works in place, so it reorders
                // the caller's list, or its first 50 elements through the subList view. An
                // IllegalArgumentException from the sort is printed, and the join goes ahead with
                // whatever order the list then has.
                if (distinct) {
                    try {
                        Collections.sort(strings, SortComparators.INSTANCE);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                String joined = strings.toString();
                return joined.startsWith("[") && joined.endsWith("]") ? joined.substring(1, joined.length() - 1) : joined;
            }
        } catch (Exception e) {
            LogUtils.logMessage(e.toString());

        }
        return "";
    }

    /**
     * Joins the music ids of at most the first 50 entries with a bare comma and no trailing
     * separator, e.g. ids a, b, c give "a,b,c"; an empty list gives "". Unlike joinStrings it puts
     * no space after commas and neither sorts nor catches errors.
     */
    public static String joinCustomVideoIds(List<CustomVideoData> customVideoDatas) {
        StringBuilder result = new StringBuilder();
        int count = customVideoDatas.size();
        if (count > 50) {
            count = 50;
        }
        //只要前50条记录
        for (int i = 0; i < count; i++) {
            String id = customVideoDatas.get(i).getMusicId();
            if (i == count - 1) {
                result.append(id);
            } else {
                result.append(id).append(",");
            }
        }
        return result.toString();
    }

    /**
     * @return 是否在喜欢或自定义列表中(需传入已入库的音乐)
     */
    public static boolean isInCustomOrFavoritePlayList(Music music) {
        if (music == null) {
            return false;
        }

        // Loads every link for the music, then runs one playlist query per link, matching the
        // link's playlist id and a type of FAVORITE or CUSTOM. The first hit returns true, so a
        // song only in DOWNLOAD or RECENT_PLAY gives false.
        PlayMusicTableDao playMusicTableDao = DataManager.getInstance().getDaoSession().getPlayMusicTableDao();
        PlayListDao playListDao = DataManager.getInstance().getDaoSession().getPlayListDao();
        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
        for (PlayMusicTable playMusicTable : playMusicTables) {
            PlayList playList = playListDao.queryBuilder().where(
                    PlayListDao.Properties.PlayListId.eq(playMusicTable.getPlayListId()),
                    playListDao.queryBuilder().or(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()),
                            PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()))
            ).unique();
            if (playList != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A music can play when downloading is enabled, the in-app player preference is on, it is not
     * YouTube, or it is downloaded. Only a YouTube music that is not downloaded, with both
     * settings off, is refused, and in that case useExternalPlayer returns true.
     */
    public static boolean canPlayMusic(Music music) {
        return music != null && (AppPreferences.isDownloadEnabled() || PrefsUtils.getBoolean("USE_IN_APP_PLAYER", false) || music.getMusicType() != MusicType.YOUTUBE || music.isDownloaded());
    }

    /**
     * Deletes the finished SoundCloud disk-cache file for the music's online URL. It does nothing
     * for null music, non-SoundCloud music or when nothing is cached, and the delete result is
     * ignored.
     */
    public static void deleteSoundCloudCache(Context context, Music music) {
        if (music == null) {
            return;
        }
        if (!isSoundCloudCached(context, music)) {
            return;
        }
        if (music.getMusicType() != MusicType.SOUND_CLOUD) {
            return;
        }
        String url = music.getOnlineMusicUrl();
        File soundCloudCacheFile = BaseApplication.getDiskCache(context).getCacheFile(url);
        if (soundCloudCacheFile != null && soundCloudCacheFile.exists()) {
            soundCloudCacheFile.delete();
        }
    }

    /**
     * Only SOUND_CLOUD music with a non-empty online URL can count as cached; the check asks the
     * application's disk cache about that URL.
     */
    public static boolean isSoundCloudCached(Context context, Music music) {
        if (music == null) {
            return false;
        }
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String url = music.getOnlineMusicUrl();
            return !TextUtils.isEmpty(url) && BaseApplication.getDiskCache(context).isCached(url);
        }
        return false;
    }
    /**
     * Same rules as isSoundCloudCached, but checks for a temp file in the disk cache instead of a
     * cached file.
     */
    public static boolean isSoundCloudStreamable(Context context, Music music) {
        if (music == null) {
            return false;
        }
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String url = music.getOnlineMusicUrl();
            return !TextUtils.isEmpty(url) && BaseApplication.getDiskCache(context).hasTempFile(url);
        }
        return false;
    }

    /**
     * Removes that temp file under the same conditions, ignoring the delete result.
     */
    public static void deleteSoundCloudTempFile(Context context, Music music) {
        if (music == null) {
            return;
        }
        if (!isSoundCloudStreamable(context, music)) {
            return;
        }
        if (music.getMusicType() != MusicType.SOUND_CLOUD) {
            return;
        }
        String url = music.getOnlineMusicUrl();
        File soundCloudTempFile = BaseApplication.getDiskCache(context).getTempFile(url);
        if (soundCloudTempFile != null && soundCloudTempFile.exists()) {
            soundCloudTempFile.delete();
        }
    }

    /**
     * Recomputes a playlist's cover from its first music that has one and writes only on change. A
     * RECENT_PLAY list that already has a cover is left alone, and an empty list gets its cover
     * cleared and written. If musics exist but none has a cover, the old cover stays and nothing
     * is written.
     */
    public static void updatePlayListCover(PlayList playList) {
        if (playList == null) {
            return;
        }
        boolean needUpdateCover = true;
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            if (!TextUtils.isEmpty(playList.getCoverPath())) {
                return;
            }
        }
        List<Music> musics = playList.getMusics();
        if (musics != null && musics.size() > 0) {
            needUpdateCover = false;
            //更新封面图片,只看第一个有封面的音乐
            for (Music m : musics) {
                String coverPath = m.getCoverPath();
                if (!TextUtils.isEmpty(coverPath)) {
                    String old = playList.getCoverPath();
                    // Example: covers "", b.jpg, c.jpg with current cover a.jpg picks b.jpg and
                    // writes it; with current cover b.jpg nothing is written.
                    if (!TextUtils.equals(coverPath, old)) {
                        playList.setCoverPath(coverPath);
                        needUpdateCover = true;
                    }
                    break;
                }
            }
        } else {
            playList.setCoverPath("");
        }
        if (needUpdateCover) {
            // The update runs on the io scheduler, and on success a PlayListHolder2 event is
            // posted from the main thread.
            DataManager.getInstance().getDaoSession().getPlayListDao().rx().
                    update(playList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new ListDataCallback<PlayList>() {
                        @Override
                        public void onNext(PlayList playList) {
                            super.onNext(playList);
                            //通知
                            EventBusManager.getInstance().postEvent(new PlayListHolder2(playList));
                        }
                    });
        }

    }

    /**
     * True only when the in-app player preference is off and downloading is disabled.
     */
    public static boolean useExternalPlayer() {
        return !PrefsUtils.getBoolean("USE_IN_APP_PLAYER", false) && !AppPreferences.isDownloadEnabled();
    }

    /**
     * Asks the media store to rescan the file so a deleted file drops out of it. From API 19 only
     * this path is scanned, with an empty completion callback. Earlier versions broadcast
     * ACTION_MEDIA_MOUNTED for the whole external storage root, which covers far more than one
     * file.
     */
    public static void scanMediaFile(Context context, final File file) {
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context,
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } else {
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
