/*
 * Builds the mixed row lists for the play-list screens from the greenDAO tables. loadBanners,
 * loadGenres and loadFirstTypes query synchronously on the calling thread and wrap the finished
 * list with Observable.just. loadHomeList uses greenDAO's rx query instead. Rows are PlayList and
 * OnlinePlayList entities, DividingLineItem markers and ControllerItem groups whose sub-items form
 * a section.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.data.ControllerItem;
import hello.free.music.offline.trending.music.iplay.data.DividingLineItem;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class PlayListItemProvider implements HomeDataSource {

    @Override
    public Observable<List<MultiItemEntity>> loadBanners() {
        List<MultiItemEntity> items = new ArrayList<>();
        DaoSession session = DataManager.getInstance().getDaoSession();

        PlayListDao playListDao = session.getPlayListDao();
        OnlinePlayListDao onlinePlayListDao = session.getOnlinePlayListDao();


        // Every local list except the DOWNLOAD type. They are sorted by stored order, then by type
        // ordinal, then newest first.
        List<PlayList> list = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime).list();

        List<OnlinePlayList> youtubeImportLists = onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .list();

        ArrayList<PlayList> systemList = new ArrayList<>();
        // System lists go straight into the top level, ahead of the divider. The rest stay in list
        // for the custom section.
        for (PlayList playList : list) {
            if (playList.isSystemPlayList()) {
                systemList.add(playList);
                items.add(playList);
            }
        }
        if (systemList.size() > 0) {
            list.removeAll(systemList);
        }

        // negative values are placeholder item types
        items.add(new DividingLineItem(-5));
        // The custom section holds the remaining non-system local lists, followed by the
        // YouTube-import online lists.
        ArrayList<MultiItemEntity> subItems = new ArrayList<>(list);

        int extraCount = 0;
        if (youtubeImportLists != null && youtubeImportLists.size() > 0) {
            subItems.addAll(youtubeImportLists);
        }
        // An empty section gets a single placeholder so it still shows a row. excludedCount
        // records that one sub-item is not a real play list.
        if (subItems.size() <= 0) {
            extraCount = 1;
            subItems.add(new DividingLineItem(-1));
        }

        boolean success = PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false);
        boolean closeLibrary = PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIBRARY_CLOSE", false);
        // The import prompt is put first until the import succeeds or the user closes it. With no
        // lists and a pending prompt, subItems is [-3, -1] and excludedCount is 2.
        if (!success && !closeLibrary) {
            extraCount += 1;
            subItems.add(0, new DividingLineItem(-3));
        }

        ControllerItem controllerItem = new ControllerItem(R.string.play_list_custom_title);
        controllerItem.excludedCount = extraCount;
        controllerItem.setSubItems(subItems);
        items.add(controllerItem);

        // Online lists other than YouTube imports form a second section, added only when at least
        // one exists.
        List<OnlinePlayList> onlineLists = onlinePlayListDao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .orderAsc(OnlinePlayListDao.Properties.PlayListOrder).orderDesc(OnlinePlayListDao.Properties.CreateTime).list();
        if (null != onlineLists && onlineLists.size() > 0) {
            controllerItem = new ControllerItem(R.string.play_list_online_title);
            subItems = new ArrayList<>(onlineLists);
            controllerItem.setSubItems(subItems);
            items.add(controllerItem);
        }

        return Observable.just(items);
    }

    @Override
    public Observable<List<MultiItemEntity>> loadHomeList() {
        // Only CUSTOM or FAVORITE lists, in the same order as the other queries.
        QueryBuilder<PlayList> queryBuilder = DataManager.getInstance().getDaoSession()
                .getPlayListDao().queryBuilder()
                .orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime)
                .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())
                        , PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()));
        return queryBuilder.rx().list()
                .map(new Func1<List<PlayList>, List<PlayList>>() {
                    @Override
                    public List<PlayList> call(List<PlayList> lists) {
                        // A null result is replaced by an empty list so the next step always gets
                        // a list.
                        if (null == lists) {
                            lists = new ArrayList<>();
                        }
                        return lists;
                    }
                }).map(new Func1<List<PlayList>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(List<PlayList> items) {
                        ArrayList<MultiItemEntity> list = new ArrayList<>();
                        // The -1 divider always comes first, so the result has at least one item
                        // even with no lists.
                        list.add(0, new DividingLineItem(-1));
                        if (null != items && items.size() > 0) {
                            list.addAll(items);
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<MultiItemEntity>> loadGenres() {
        List<MultiItemEntity> items = new ArrayList<>();
        // download
        if (AppPreferences.isDownloadEnabled()) {
            // At most one download list is shown: the first row of that type.
            List<PlayList> list = DataManager.getInstance().getDaoSession()
                    .getPlayListDao().queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                    .list();
            if (null != list && list.size() > 0) {
                items.add(list.get(0));
            }
        }
        // Added whether or not a download row was found.
        items.add(new DividingLineItem(-4));
        return Observable.just(items);
    }

    @Override
    public Observable<List<MultiItemEntity>> loadFirstTypes() {
        List<PlayList> list;
        List<MultiItemEntity> items = new ArrayList<>();
        QueryBuilder<PlayList> queryBuilder = DataManager.getInstance().getDaoSession()
                .getPlayListDao().queryBuilder();

        // The download list is filtered out only when downloads are off. Otherwise it can appear
        // among the rows.
        if (!AppPreferences.isDownloadEnabled()) {
            queryBuilder.where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal()));
        }
        list = queryBuilder.orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType)
                .orderDesc(PlayListDao.Properties.CreateTime).list();
        ArrayList<PlayList> systemList = new ArrayList<>();
        // System lists come first, followed by a -4 divider and then a -5 divider before the
        // custom section. There are no YouTube-import rows or online section here.
        for (PlayList playList : list) {
            if (playList.isSystemPlayList()) {
                systemList.add(playList);
                items.add(playList);
            }
        }
        items.add(new DividingLineItem(-4));

        if (systemList.size() > 0) {
            list.removeAll(systemList);
        }

        items.add(new DividingLineItem(-5));
        ArrayList<MultiItemEntity> subItems = new ArrayList<>(list);

        int extraCount = 0;
        // As in loadBanners, an empty custom section gets one -1 placeholder, counted in
        // excludedCount.
        if (subItems.size() <= 0) {
            extraCount = 1;
            subItems.add(new DividingLineItem(-1));
        }

        ControllerItem controllerItem = new ControllerItem(R.string.play_list_custom_title);
        controllerItem.excludedCount = extraCount;
        controllerItem.setSubItems(subItems);
        items.add(controllerItem);

        return Observable.just(items);
    }
}
