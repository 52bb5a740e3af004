package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.List;

/**
 * Custom play lists: query, reorder and delete, with database work off the main thread.
 */
public class CustomPlayListProvider implements PlayListModel<PlayList> {

    @Override
    public h.f_2<List<PlayList>> queryPlayLists() {
        return DataManager.getInstance().getDaoSession()
                .getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()))
                .orderAsc(PlayListDao.Properties.PlayListOrder).orderDesc(PlayListDao.Properties.CreateTime)
                .rx().list()
                .b(h.h.a_2.c())
                .a(h.a.b.a_2.a());
    }

    @Override
    public void updatePlayListOrder(List<PlayList> adapterPlayLists) {
        h.f_2.a(adapterPlayLists).c(new h.c.e_2<List<PlayList>, List<PlayList>>() {
            @Override
            public List<PlayList> call(List<PlayList> playLists) {
                // Order is the list index, so positions 0, 1, 2 become orders 0, 1, 2.
                for (int i = 0; i < playLists.size(); i++) {
                    playLists.get(i).setPlayListOrder(i);
                }
                // One transaction updates all orders; DbChangedSubscriber then reacts on the main
                // thread.
                DataManager.getInstance().getDaoSession().getPlayListDao().updateInTx(playLists);
                return playLists;
            }
        }).b(h.h.a_2.c())
                .a(h.a.b.a_2.a())
                .a(new DbChangedSubscriber());
    }

    @Override
    public h.f_2<Void> deletePlayLists(List<PlayList> adapterDeleteLists) {
        // The list is copied to an array; deletion is performed by MusicUtils.
        return MusicUtils.deletePlayLists(adapterDeleteLists.toArray(new PlayList[adapterDeleteLists.size()]))
                .b(h.h.a_2.c())
                .a(h.a.b.a_2.a());
    }

}
