/*
 * Routes the app to screens and to outside apps. navigateToFragment is the hub that many open
 * helpers call: it shows a fragment inside MainActivity or PlayBannerActivity when one of them is
 * current, reuses a visible fragment of the same class by handing it the new arguments, and
 * otherwise starts PlayBannerActivity with the fragment class and arguments as extras. Other
 * helpers build intents for activities, app settings, the store, the browser, video and social
 * apps, and several of them add FLAG_ACTIVITY_NEW_TASK so they can start from a non-Activity
 * context. The notification helpers relaunch MainActivity through a PendingIntent and start it
 * directly if that PendingIntent was cancelled.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.android.a.c.LogUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.CommonTitleFragment;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikedMusicFragment;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikingMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.BasePlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.GenresSecondExpandListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.GenresSecondListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalPlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlinePlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineSecondExpandListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineSecondListFragment;
import hello.free.music.offline.trending.music.iplay.play.PlayBannerActivity;
import hello.free.music.offline.trending.music.iplay.play.WebActivity;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueManager;

import java.util.List;

public class Navigator {

    /**
     * The host is taken from the context first; if that is not a MainActivity, the application's
     * top activity is used instead. Example: with a non-Activity context while MainActivity is on
     * top, the fragment is added to MainActivity, but with its bottom sheet expanded,
     * PlayBannerActivity is started instead.
     */
    public static void navigateToFragment(Context context, Class<? extends BaseFragment> fragment, Bundle args) {

        Activity activity = WindowUtils.getActivity(context);
        if(!(activity instanceof MainActivity)) {
            activity = HelloFreeMusicApplication.getInstance().getTopActivity();
        }

        if(activity instanceof MainActivity) {
            //show in main activity
            MainActivity mainActivity = (MainActivity)activity;
            // While the bottom sheet is expanded or the activity is finishing or destroyed,
            // nothing is shown here and control falls through to openFragmentInPlayBanner.
            if (!(mainActivity.isBottomSheetExpanded() || mainActivity.isFinishing() || mainActivity.isDestroyed())) {
                BaseFragment fg = mainActivity.findFragment(fragment);

                // Only a visible, attached instance is reused: it gets the new args through
                // onNewArguments, and with null args nothing changes. A hidden instance leads to a
                // fresh fragment being added.
                if(fg != null && fg.isAdded() && !fg.isHidden()) {
                    //already added in container, directly call its bundle method if has
                    if(args != null)
                        fg.onNewArguments(args);
                } else {
                    //add to main activity
                    BaseFragment newFragment = createFragment(fragment, args);
                    // When createFragment returns null, nothing is added and the method still
                    // returns without the PlayBannerActivity fallback.
                    if (newFragment != null)
                        mainActivity.addFragment(newFragment);
                }

                return;
            }
        } else if(activity instanceof PlayBannerActivity) {
            //show in play banner activity container
            PlayBannerActivity playActivity = (PlayBannerActivity)activity;

            // Same reuse rule as in MainActivity, but without the bottom-sheet or lifecycle
            // checks.
            BaseFragment fg = playActivity.findFragment(fragment);
            if(fg != null && fg.isAdded() && !fg.isHidden()) {
                //already added in container, directly call its bundle method if has
                if(args != null)
                    fg.onNewArguments(args);
            } else {
                BaseFragment newFragment = createFragment(fragment, args);
                if (newFragment != null)
                    playActivity.addFragment(newFragment);
            }

            return;
        }

        //show in open fragment activity
        openFragmentInPlayBanner(context, fragment, args);
    }

    /**
     * open fragment in play banner
     */
    public static void openFragmentInPlayBanner(Context context, Class<? extends BaseFragment> fragment, Bundle args) {
        // The fragment Class object is stored as a Serializable extra, and the arguments are added
        // only when present.
        Intent i = new Intent(context, PlayBannerActivity.class);
        i.putExtra("FRAGMENT_OPEN", fragment);
        if(args != null) {
            i.putExtra("FRAGMENT_BUNDLE", args);
        }
        Activity activity = WindowUtils.getActivity(context);
        // Without an Activity to start from, NEW_TASK is required; CLEAR_TASK also removes the
        // activities already in that task, leaving PlayBannerActivity as its only activity.
        if(activity != null) {
            activity.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }
    }

    /**
     * create fragment
     */
    private static BaseFragment createFragment(Class<? extends BaseFragment> fragment, Bundle args) {
        try {
            // newInstance needs a public no-argument constructor; any failure, such as an abstract
            // class, is logged and yields null.
            BaseFragment newFragment = fragment.newInstance();
            if(args != null)
                newFragment.setArguments(args);
            return newFragment;
        } catch (Exception e) {
            LogUtils.logTaggedMessage("TAG", e.toString());
        }

        return null;
    }

    /**
     * 直接打开对应的Activity
     */
    public static void startActivityOf(Class<? extends AppCompatActivity> t, Context context) {
        Intent i = new Intent(context, t);
        // Starting an activity from a non-Activity context, such as the application, requires
        // NEW_TASK.
        if(! (context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * 通过浏览器打开uri
     */
    public static void openUri(Context context, Uri uri) {
        // Any failure, such as no app handling the URI, is swallowed and the call does nothing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
        }
    }

    public static void openGooglePlayStore(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // With the store app present, the market URI is sent to a named activity of that
            // package; otherwise the web details page is started only if some activity resolves
            // it. Any exception is caught and nothing opens.
            if(isPackageInstalled(context, "com.android.vending")) {
                intent.setData(Uri.parse("market://details?id="+ packageName));
                intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
                context.startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ packageName));

                //make sure there exists one package can handle the intent
                if (intent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(intent);
            }
        } catch (Exception e) {
        }

    }

    /**
     * check if the package is installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A package counts as installed only if it has a launch intent, so an installed
            // package without a launcher activity reports false.
            return (context.getPackageManager().getLaunchIntentForPackage(packageName) != null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开app设置界面
     */
    public static void openAppSettings() {
        // The package name is hard-coded, and the screen is started from the application context,
        // which is why NEW_TASK is added.
        Uri uri = Uri.parse("package:hello.free.music.offline.trending.music.iplay");
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getAppContext().startActivity(i);
    }



    /**
     * 打开推荐的在线内容
     */
    public static void openOnlineSecondType(Context context, OnlineSecondType type) {
        // One playlist opens directly, using the type's image as its cover; several open the
        // expandable list; an empty list does nothing. Example: a type holding 3 playlists goes to
        // openOnlineExpandList.
        if(type.getPlayListData().size() == 1) {
            PlayListData pt = type.getPlayListData().get(0);
            pt.setDisPlayCover(type.getImg());
            openPlayList(context, pt);
        } else if(type.getPlayListData().size() > 1) {
            openOnlineExpandList(context, type);
        }
    }

    /**
     * 打开播放列表
     */
    public static void openPlayList(Context context, IPlayList playList) {
        // Local and online playlists get different fragment classes; navigateToFragment receives
        // only the class and the same bundle, and builds the fragment it shows from them.
        BasePlayListFragment localPlayListFragment;
        if(playList.isLocalPlayList()) {
            localPlayListFragment = new LocalPlayListFragment();
        } else {
            localPlayListFragment = new OnlinePlayListFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("FRAGMENT_BUNDLE", playList);
        localPlayListFragment.setArguments(bundle);

        navigateToFragment(context, localPlayListFragment.getClass(), bundle);
    }

    /**
     * open artist list
     */
    public static void openOnlineArtistList(Context context) {
        navigateToFragment(context, OnlineArtistListFragment.class, null);
    }

    /**
     * open one artist: its songs and albums
     */
    public static void openOnlineArtist(Context context, OnlineArtist artist) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", artist);
        navigateToFragment(context, OnlineArtistFragment.class, bundle);
    }

    /**
     * open genres
     */
    public static void openGenresSecondList(Context context, GenresFirstType firstType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", firstType);
        navigateToFragment(context, GenresSecondListFragment.class, bundle);
    }

    /**
     * 通过genre2打开expand列表
     */
    public static void openGenresExpandList(Context context, GenresFirst genresFirst) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", genresFirst);
        navigateToFragment(context, GenresSecondExpandListFragment.class, bundle);
    }

    public static void openOnlineSecondList(Context context, OnlineFirstType type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", type);
        navigateToFragment(context, OnlineSecondListFragment.class, bundle);
    }

    public static void openOnlineExpandList(Context context, OnlineSecondType type) {
        Bundle bundle = new Bundle();
        // The title is passed under its own key alongside the whole type.
        bundle.putString("KEY_TITLE_CONTENT_ACTIVITY", type.getTitle());
        bundle.putParcelable("KEY_LIST_CONTENT_ACTIVITY", type);
        navigateToFragment(context, OnlineSecondExpandListFragment.class, bundle);
    }

    public static void openYoutubeVideo(Activity activity, String youtubeVideoId) {
        //check if youtube is installed
        if(isPackageInstalled(activity, "com.google.android.youtube")) {
            // Both branches use request code 1009, so the caller gets its result under one code
            // whether the video app or WebActivity plays the video.
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeVideoId)), 1009);
        } else {
            openYoutubePlaylistForResult(activity, "http://www.youtube.com/watch?v=" + youtubeVideoId, 1009);
        }
    }

    /**
     * open main activity with the play action
     */
    public static void showNowPlayingNotification(Context context) {
        if(context == null)
            return;

        //show in main activity
        Intent intent = new Intent(context, MainActivity.class);

        int activityCount = HelloFreeMusicApplication.getInstance().getActivityCount();
        // SINGLE_TOP lets a MainActivity already on top take the intent instead of a new instance.
        // NEW_TASK is added only when getActivityCount reports zero, and CLEAR_TASK only takes
        // effect together with NEW_TASK, so the task is cleared only in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(activityCount == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with no flags means an existing matching PendingIntent is reused as it
        // is.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);

        try {
            pending.send();
        } catch (PendingIntent.CanceledException e1) {
            context.startActivity(intent);
        }
    }

    /**
     * show main page of the specified activity
     */
    public static void showMainPageNotification(Context context, String mainPage, int requestCode) {
        if(context == null)
            return;

        //show in main activity
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_MAIN_PAGE", mainPage);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // requestCode keeps PendingIntents for different callers apart, and FLAG_UPDATE_CURRENT
        // writes the latest KEY_MAIN_PAGE into a matching one. Example: two calls with the same
        // requestCode, first with page A and then with page B, both deliver B.
        PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            pending.send();
        } catch (PendingIntent.CanceledException e1) {
            context.startActivity(intent);
        }

    }


    public static void openLikedMusic(Context context, Bundle bundle, boolean isLike) {
        if(isLike) {
            // Liking opens LikingMusicFragment with the caller's bundle; otherwise the bundle is
            // ignored and CommonTitleFragment hosts LikedMusicFragment under the download title.
            navigateToFragment(context, LikingMusicFragment.class, bundle);
        } else {
            //open download fragment
            navigateToFragment(context, CommonTitleFragment.class, CommonTitleFragment.createArguments(LikedMusicFragment.class, R.string.common_download));
        }
    }

    public static void openFacebookPage(Context context ,String id) {
        // The id is used only in the app's URI scheme; the browser fallback opens a fixed page,
        // both when the app is missing and when it cannot handle the URI.
        if(isPackageInstalled(context, "com.facebook.katana")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + id));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException exception) {
                openUri(context, Uri.parse("https://www.facebook.com/Sample-Page-100000000000000"));
            }
        } else {
            openUri(context, Uri.parse("https://www.facebook.com/Sample-Page-100000000000000"));
        }
    }

    /**
     * open web
     */
    public static void openWebWithMusic(Context context, final int selectedIndex, List<Music>musicList) {
        // The play queue is filled with the list and selected index before the activity starts;
        // the music itself is not put in the intent.
        PlayQueueManager.getInstance().setMusics(selectedIndex, musicList);

        Intent i = new Intent(context, WebActivity.class);
        if(WindowUtils.getActivity(context) == null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * open youtube playlist in web activity
     */
    public static void openYoutubePlaylist(Context context, String youtubeChannelId) {
        Intent intent = new Intent(context, WebActivity.class);
        // setFlags replaces any existing flags, so NEW_TASK is always the only flag here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", youtubeChannelId);
        context.startActivity(intent);
    }

    /**
     * open youtube playlist
     */
    public static void openYoutubePlaylistForResult(Activity activity, String playlistId, int requestCode) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("KEY_YOUTUBE_PLAYLIST", playlistId);
        // No NEW_TASK is set, because with it the result would be cancelled at once instead of
        // being returned to the activity.
        activity.startActivityForResult(intent, requestCode);
    }


}
