/*
 * Keeps the playlist database open and mirrors two sets in memory: every row of the online
 * playlist table, and the tracks of the favourite playlist. Construction runs init, which opens
 * the database and makes sure exactly one FAVORITE, RECENT_PLAY and DOWNLOAD playlist row exists.
 * It then starts two background loads whose results are added on the main thread. Membership
 * checks and the add and remove methods touch only those in-memory lists and never write to the
 * database, so until a load finishes the lists may be empty or partial.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.content.Context;

import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.dao.entity.DaoMaster;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.notification.NotifyManagerFactory;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayListCache implements CacheSource {
    private Context context;
    private String databaseName;
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    /*存储有类型的playList的id,每一个playListType仅有一个或者0个id*/
    private Map<LocalPlayListType, Long> playListIds;
    /**
     * Filled asynchronously by loadOnlinePlayLists and changed afterwards only by the store
     * methods below.
     */
    private ArrayList<IOnlinePlayList> onlinePlayLists;
    /**
     * Tracks of the favourite playlist; containsMusic answers from this list alone.
     */
    private ArrayList<Music> favoriteMusics;

    /**
     * The collections are created before init because init's asynchronous callbacks add into them.
     */
    public PlayListCache(Context applicationContext, String dbName) {
        context = applicationContext;
        databaseName = dbName;
        onlinePlayLists = new ArrayList<>();
        favoriteMusics = new ArrayList<>();
        playListIds = new HashMap<>();
        init();
    }

    public void init() {

        DbUpgradeOpenHelper openHelper = new DbUpgradeOpenHelper(context, databaseName);
        daoMaster = new DaoMaster(openHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        // One timestamp shared by every playlist row created below.
        final long now = System.currentTimeMillis();

        // 每种类型只保留一个播放列表：多余的删除，不存在则创建
        final List<PlayList> gList = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                .list();
        // Keeps the first row the query returns and deletes the rest in one transaction; for
        // example, three FAVORITE rows leave one. The queries compare against ordinal() because
        // PlayListTypeConverter stores the type as its ordinal.
        if (gList != null && gList.size() > 0) {
            if (gList.size() > 1) {
                gList.remove(0);
                playListDao.deleteInTx(gList);
            }
        } else {
            // A null id lets greenDAO assign the key on insert, and that key is then read for
            // playListIds. Lists that already existed get no entry in that map.
            final PlayList g = new PlayList(null, "", now, now, "", LocalPlayListType.FAVORITE, 0L);
            playListDao.insert(g);
            playListIds.put(LocalPlayListType.FAVORITE, g.getPlayListId());
        }

        final List<PlayList> rList = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .list();
        if (rList != null && rList.size() > 0) {
            if (rList.size() > 1) {
                rList.remove(0);
                playListDao.deleteInTx(rList);
            }

        } else {
            final PlayList r = new PlayList(null, "", now, now, "", LocalPlayListType.RECENT_PLAY, 0L);
            playListDao.insert(r);
            playListIds.put(LocalPlayListType.RECENT_PLAY, r.getPlayListId());
        }

        final List<PlayList> dList = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .list();
        if (dList != null && dList.size() > 0) {
            if (dList.size() > 1) {
                dList.remove(0);
                playListDao.deleteInTx(dList);
            }
        } else {
            final PlayList d = new PlayList(null, "", now, now, "", LocalPlayListType.DOWNLOAD, 0L);
            playListDao.insert(d);
            playListIds.put(LocalPlayListType.DOWNLOAD, d.getPlayListId());
        }
        // Both loads run on the io scheduler, so init returns before their results arrive.
        loadOnlinePlayLists();
        loadFavoriteMusics();
    }

    private void loadOnlinePlayLists() {
        // Cleared synchronously, so until the query result is delivered containsOnlinePlayList
        // returns false for every playlist.
        onlinePlayLists.clear();
        daoSession.getOnlinePlayListDao().queryBuilder().rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists1) {
                        super.onNext(onlinePlayLists1);
                        // Results are appended, not swapped in, so playlists added through
                        // addOnlinePlayList in the meantime stay in the list.
                        if (onlinePlayLists1 != null && onlinePlayLists1.size() > 0) {
                            onlinePlayLists.addAll(onlinePlayLists1);
                        }
                    }
                });
    }

    private void loadFavoriteMusics() {
        favoriteMusics.clear();
        // unique() expects at most one FAVORITE row, which init's cleanup ensures. The mapping to
        // the playlist's tracks runs on the io thread.
        daoSession.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())).
                rx().unique().map(new Func1<PlayList, List<Music>>() {
            @Override
            public List<Music> call(PlayList playList) {
                return playList.getMusics();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedSubscriber<List<Music>>("MUSIC_FAVORITE_EVENT") {

                            @Override
                            public void onNext(List<Music> musics) {
                                super.onNext(musics);
                                if (musics != null && musics.size() > 0) {
                                    favoriteMusics.addAll(musics);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Runs after favoriteMusics has been filled, then asks the
                                // notification manager to refresh.
                                NotifyManagerFactory.getInstance().refresh();
                            }
                        });

    }

    @Override
    public DaoSession getDaoSession() {
        // Normally already set by init; this lazy path builds a session only if none was assigned.
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    /**
     * Builds the master on first use with the same helper and database name that init uses.
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DbUpgradeOpenHelper(context, databaseName);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }

        return daoMaster;
    }


    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
        // Matching uses equals through ArrayList.contains; null gives false.
        return onlinePlayList != null && onlinePlayLists.contains(onlinePlayList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
        if (!onlinePlayLists.contains(onlinePlayList)) {
            onlinePlayLists.add(onlinePlayList);
        }
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList playList) {
        if (onlinePlayLists.contains(playList)) {
            onlinePlayLists.remove(playList);
        }
    }

    @Override
    public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayListCollection) {
        // No duplicate check, unlike addOnlinePlayList, so the same playlist can end up listed
        // twice.
        onlinePlayLists.addAll(onlinePlayListCollection);
    }

    @Override
    public boolean containsMusic(Music music) {
        return music != null && favoriteMusics.contains(music);
    }

    @Override
    public void addMusic(Music music) {
        if(!favoriteMusics.contains(music)) {
            favoriteMusics.add(music);
        }
    }

    @Override
    public void addMusics(Collection<Music> musicCollection) {
        // Also unchecked for duplicates, unlike addMusic.
        favoriteMusics.addAll(musicCollection);
    }

    @Override
    public void removeMusic(Music music) {
        // remove(Object) drops only the first element equal to music.
        if(favoriteMusics.contains(music)) {
            favoriteMusics.remove(music);
        }
    }

    @Override
    public void reloadFavorites() {
        // Clears favoriteMusics and queries again, so containsMusic returns false until the new
        // result arrives.
        loadFavoriteMusics();
    }
}
