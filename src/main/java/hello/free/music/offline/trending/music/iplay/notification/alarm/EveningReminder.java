/*
 * Posts a daily 18:00 reminder (notification id 5). The tap target and text depend on the local
 * play list. Once the limits pass, the list is loaded off the main thread. If downloads are
 * enabled and the list is non-empty, the notification points at the offline library with the _dl
 * text; otherwise it uses the default page and text. The alarm is re-armed only after the result
 * arrives, or right away when canNotify blocks.
 */
package hello.free.music.offline.trending.music.iplay.notification.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.notification.AlarmHelper;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.playlist.LocalPlayList;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;

import java.util.List;

import com.android.business.callback.ListDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Evening alarm notification at 18:00.
 */
public class EveningReminder extends BaseNotificationTask {

    @Override
    public int getNotificationId() { return 5; }

    @Override
    public void scheduleAlarm() {
        // Next 18:00, today or tomorrow.
        long trigger = nextTriggerTime(18, 0);
        AlarmManager am = (AlarmManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(am, trigger, getPendingIntent());
    }

    @Override
    public void showNotification() {
        // Re-arming on a blocked show keeps the daily chain alive.
        if (!canNotify()) {
            rescheduleNext();
            return;
        }
        // The show is counted before the asynchronous load, so it counts even though posting
        // happens later on the main thread.
        NotifyStats.getInstance().recordShow();
        // final so the callback can add KEY_MAIN_PAGE to this intent later.
        final Intent intent = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
        intent.setClass(AppContextHolder.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("extra", "extra_notify_18");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // The load runs on the IO scheduler and onNext runs on the main thread, where the
        // notification is posted.
        new LocalPlayList("LOCAL_PLAY_LIST_ID")
                .loadMusics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        String content = AppContextHolder.getAppContext()
                                .getString(R.string.notification_content_18);
                        // Default page value, used unchanged when the download condition below
                        // fails.
                        String target = "MANI_CUSTOM";
                        // Both parts must hold: downloads enabled and at least one local track; a
                        // null or empty list keeps the defaults.
                        if (AppPreferences.isDownloadEnabled()
                                && !CollectionUtil.isEmpty(musics)) {
                            content = AppContextHolder.getAppContext()
                                    .getString(R.string.notification_content_18_dl);
                            target = "MAIN_LIBRARY_OFFLINE";
                        }
                        // The extra must be set before getBroadcast so FLAG_UPDATE_CURRENT stores
                        // the chosen page.
                        intent.putExtra("KEY_MAIN_PAGE", target);
                        PendingIntent pi = PendingIntent.getBroadcast(
                                AppContextHolder.getAppContext(),
                                5, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.showNotification(5,
                                "", content, pi);
                        // Re-arming happens only inside onNext, so the next 18:00 alarm depends on
                        // the load emitting a result.
                        EveningReminder.this.rescheduleNext();
                    }
                });
    }
}
