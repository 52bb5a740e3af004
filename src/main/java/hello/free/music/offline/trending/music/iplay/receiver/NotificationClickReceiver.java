/*
 * Routes a notification tap to a screen chosen by the intent's "extra" string. The two download
 * cases open the liked-music screen with the bundle carried in the intent, passing true while
 * downloading and false once finished. The scan case opens the local music list inside a titled
 * container fragment. Each extra_notify case opens a main page with a page key and a fixed number
 * and then records a click in NotifyStats; the download and scan cases record no click. A null
 * intent, a missing extra or an unknown value does nothing.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.CommonTitleFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalMusicFragment;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String extra = intent.getStringExtra("extra");
        // This check also keeps a null string out of the switch, which would throw
        // NullPointerException.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        switch (extra) {
            case "downloading":
                // The bundle is passed on as read, so it is null when the intent carries no
                // FRAGMENT_BUNDLE.
                Bundle bundleDownload = intent.getParcelableExtra("FRAGMENT_BUNDLE");
                Navigator.openLikedMusic(context, bundleDownload, true);
                break;
            case "downloaded":
                Bundle bundleDownloaded = intent.getParcelableExtra("FRAGMENT_BUNDLE");
                Navigator.openLikedMusic(context, bundleDownloaded, false);
                break;
            case "extra_scan_music":
                // Uses the application context from AppContextHolder rather than the receiver's
                // context, as do all the notify cases below.
                Navigator.navigateToFragment(AppContextHolder.getAppContext(), CommonTitleFragment.class,
                        CommonTitleFragment.createArguments(LocalMusicFragment.class, R.string.play_list_local_music));
                break;
            case "extra_notify_24": {
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        "MAIN_ARTISTS", 7);
                NotifyStats.getInstance().recordClick();
                break;
            }
            case "extra_notify_15": {
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        "MAIN_HOT_SONGS", 4);
                NotifyStats.getInstance().recordClick();
                break;
            }

            case "extra_notify_18": {
                // Only this case takes the page key from the intent; if KEY_MAIN_PAGE is absent,
                // null is passed on.
                String mainPage = intent.getStringExtra("KEY_MAIN_PAGE");
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        mainPage, 5);
                NotifyStats.getInstance().recordClick();
                break;
            }

            case "extra_notify_8": {
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        "MAIN_DAILY", 3);
                NotifyStats.getInstance().recordClick();
                break;
            }

            case "extra_notify_21": {
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        "MAIN_SOFT_RELAXING", 6);
                NotifyStats.getInstance().recordClick();
                break;
            }

            case "extra_notify_48": {
                Navigator.showMainPageNotification(AppContextHolder.getAppContext(),
                        "MAIN_HOT_SONGS", 8);
                NotifyStats.getInstance().recordClick();
                break;
            }
            default:
                break;
        }
    }
}
