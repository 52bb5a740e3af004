/*
 * Adds an online playlist to the saved favorites or removes it, deciding by DataManager's record
 * and matching rows by online address plus playlist type ordinal. Both paths query and write
 * through the greenDAO OnlinePlayListDao on an io thread. Then, on the main thread, they update
 * DataManager, post PLAY_LIST_FAVORITE_EVENT and show a toast, but only if a row was actually
 * inserted or deleted. The call returns at once and the work finishes asynchronously.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;

import org.greenrobot.greendao.query.QueryBuilder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoritePlayListManager implements FavoriteAction {

    /**
     * Obtained once from the shared session in the constructor and used by both paths.
     */
    protected OnlinePlayListDao dao;

    public FavoritePlayListManager() {
        this.dao = DataManager.getInstance().getSession(false).getOnlinePlayListDao();
    }

    @Override
    public void toggleFavorite(IOnlinePlayList playList) {
        // A null playlist is ignored.
        if (playList == null) return;
        // The choice depends on DataManager's record, while the database query in each path checks
        // the stored rows again.
        if (DataManager.getInstance().containsOnlinePlayList(playList)) {
            removeFromFavorite(playList);
        } else {
            addToFavorite(playList);
        }
    }

    private void addToFavorite(final IOnlinePlayList playList) {
        // Address and type together identify a favorite, so the same address with a different type
        // is a separate entry.
        QueryBuilder<OnlinePlayList> queryBuilder = dao.queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress())
                        , OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal()));
        queryBuilder.rx().list().map(new Func1<List<OnlinePlayList>, Boolean>() {
            @Override
            public Boolean call(List<OnlinePlayList> playLists) {
                // An existing row makes this a no-op that returns false, so no duplicate is
                // inserted and no event or toast follows.
                if (playLists != null && playLists.size() > 0) {
                    return false;
                }

                int playListCount = playList.getMusicCount();
                String playListCover = playList.getDisPlayCover();
                // A null id lets insert assign the key, and the created and updated times are the
                // same moment. A null or empty cover is stored as an empty string, and a track
                // count of 0 is stored as -1.
                OnlinePlayList playList1 = new OnlinePlayList(null
                        , playList.getDisPlayName()
                        , System.currentTimeMillis()
                        , System.currentTimeMillis()
                        , TextUtils.isEmpty(playListCover) ? "" : playListCover
                        , playList.getOnlinePlayListType()
                        , 0L
                        , playList.getOnlineAddress()
                        , playListCount == 0 ? -1 : playListCount);
                // insert returns the new row key, which is copied back onto the entity.
                playList1.setOnlinePlayListId(dao.insert(playList1));

                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // This runs on the main thread because of observeOn, which the Toast needs.
                if (success) {
                    DataManager.getInstance().addOnlinePlayList(playList);
                    EventBusManager.getInstance().postEvent(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                    Toast.makeText(AppContextHolder.getAppContext(), R.string.common_added, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void removeFromFavorite(final IOnlinePlayList playList) {

        QueryBuilder<OnlinePlayList> builder = dao.queryBuilder().where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress())
                , OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal()));
        builder.rx().list().map(new Func1<List<OnlinePlayList>, Boolean>() {
            @Override
            public Boolean call(List<OnlinePlayList> onlinePlayLists) {
                // All matching rows are deleted in one transaction, so every copy of the playlist
                // goes at once.
                if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
                    dao.deleteInTx(onlinePlayLists);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ListDataCallback<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // When nothing matched, nothing changes and no toast is shown.
                if (success) {
                    DataManager.getInstance().removeOnlinePlayList(playList);
                    EventBusManager.getInstance().postEvent(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                    Toast.makeText(AppContextHolder.getAppContext(), R.string.common_removed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
