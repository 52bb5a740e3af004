/*
 * Posts a daily 08:00 reminder (notification id 3) that can name a recently played track. Once
 * canNotify passes, it queries the recent-play playlist on the IO scheduler. It takes the newest
 * track if that track was added within the last 3 days, then posts on the main thread. The text
 * names that track or falls back to a generic message. The alarm is re-armed after posting, or
 * right away when the limits block the show.
 */
package hello.free.music.offline.trending.music.iplay.notification.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.notification.AlarmHelper;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import com.android.business.callback.ListDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MorningReminder extends BaseNotificationTask {

    @Override
    public int getNotificationId() { return 3; }

    @Override
    public void scheduleAlarm() {
        // Next 08:00, today or tomorrow.
        long trigger = nextTriggerTime(8, 0);
        AlarmManager am = (AlarmManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(am, trigger, getPendingIntent());
    }

    @Override
    public void showNotification() {
        // Re-arm even when blocked so the daily chain continues.
        if (!canNotify()) {
            rescheduleNext();
            return;
        }
        NotifyStats.getInstance().recordShow();
        Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(AppContextHolder.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("extra", "extra_notify_8");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // Built before the query and captured by the callback, since the notification is posted
        // asynchronously.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getAppContext(),
                3, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        DaoSession daoSession = DataManager.getInstance().getSession(false);
        PlayListDao playListDao = daoSession.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

        // Selects playlists whose type column stores RECENT_PLAY's ordinal value.
        QueryBuilder<PlayList> queryBuilder = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()));

        // unique() emits the single matching playlist, which map turns into a Music or null.
        queryBuilder.rx().unique()
                .map(new Func1<PlayList, Music>() {
                    @Override
                    public Music call(PlayList o) {
                        return findRecentMusic(o);
                    }

                    // Latest track of the recent-play list, if it was added within the last 3 days
                    public Music findRecentMusic(PlayList p1) {
                        // Sorted by PlayMusicOrder descending, then by create time descending; the
                        // first row counts as the latest.
                        List<PlayMusicTable> list = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(p1.getPlayListId()))
                                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                .list();
                        if (list != null && list.size() > 0) {
                            long createTime = list.get(0).getPlayMusicCreateTime();
                            // 259200000 ms is 3 days. A track added 2 days ago is returned; one
                            // added 4 days ago gives null.
                            if (System.currentTimeMillis() - createTime <= 259200000L) {
                                return list.get(0).getMusic();
                            }
                        }
                        // Also the result for an empty or null track list.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ListDataCallback<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        String content = AppContextHolder.getAppContext().getString(R.string.notification_content_8_prev_none);
                        // When music is null the generic _prev_none text stays; otherwise the
                        // track's show title is formatted into notification_content_8.
                        content = music != null ? AppContextHolder.getAppContext().getString(R.string.notification_content_8, music.getShowTitle()) : content;
                        NotificationHelper.showNotification(3, "", content, pendingIntent);
                        // Re-arming happens only in onNext, after posting.
                        MorningReminder.this.rescheduleNext();
                    }
                });
    }
}
