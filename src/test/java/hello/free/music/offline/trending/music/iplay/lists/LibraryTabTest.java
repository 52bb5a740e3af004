/*
 * Drives the real MainActivity through its bottom navigation. PlayService is created directly and
 * handed out as the binder for any bind to its component, so the assertions can read the service's
 * play list and current song. Each test writes songs and playlists through ListsFixture, opens a
 * tab and finds tab pages by class, searching the fragment managers recursively because the pages
 * sit under child managers. Rows are located by scanning the adapter data for PlayList entries
 * rather than by fixed position, since other row types share those lists. Navigation is checked
 * through getTopFragment and through the intents started.
 */
package hello.free.music.offline.trending.music.iplay.lists;

import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.adapter;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.choose;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.db;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.find;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalPlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MyLibraryFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;
import hello.free.music.offline.trending.music.iplay.play.PlayBannerActivity;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.settings.AboutFragment;
import hello.free.music.offline.trending.music.iplay.settings.SettingsFragment;
import hello.free.music.offline.trending.music.iplay.theme.fragment.ThemeFragment;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * The Library and Me tabs of the main screen, with the real Application and a bound PlayService:
 * opening and playing a playlist, creating one, the song menu's play next and add to playlist,
 * My library's counts and its page after switching tabs, and the Me rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {

    /**
     * The real Application of this run, used for strings, the package manager shadow and the bind
     * wiring.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in each setUp and reached by the activity through the bind wiring, so the test
     * and the screens share one instance.
     */
    private PlayService service;
    private MainActivity activity;
    /**
     * Built first in setUp; it clears preferences and routes RxJava's IO scheduler to immediate,
     * which tearDown undoes through close.
     */
    private ListsFixture data;

    @Before
    public void setUp() {
        data = new ListsFixture();
        // Written after the fixture clears preferences, so it is still in place when the activity
        // is built later.
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        // Every media source reports a 1000 ms duration and no preparation delay, so the service's
        // MediaPlayer can prepare the placeholder mp3 files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // create() runs the service's onCreate without binding it.
        service = Robolectric.buildService(PlayService.class).create().get();
        // Any bindService call for PlayService now delivers this service's own binder, so the
        // activity drives this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        data.close();
    }

    /**
     * Builds a fresh, fully set-up MainActivity, drains queued main-looper work and then switches
     * tabs; tests write their data before calling it.
     */
    private void open(int tab) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        select(tab);
    }

    /**
     * Setting the selected item fires the navigation listener as a tap would; idle lets the page
     * transaction and its loading finish.
     */
    private void select(int tab) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(tab);
        idle();
    }

    /** The song count that My library's row of this system list shows. */
    private String count(LocalPlayListType type) {
        MyLibraryFragment library = shown(MyLibraryFragment.class);
        // The scan index doubles as the view holder position, and an absent type runs past the
        // list and throws IndexOutOfBoundsException.
        int row = 0;
        while (!(rows(library).get(row) instanceof PlayList) || ((PlayList) rows(library).get(row)).getLocalPlayListType() != type) {
            row++;
        }
        RecyclerView list = find(library.getView(), RecyclerView.class);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_count)).getText().toString();
    }

    /** The fragment of this class anywhere under the main screen's tabs. */
    private <T extends Fragment> T shown(Class<T> type) {
        // The search starts at the activity's own fragment manager.
        return shown(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over each manager's fragments, going into every child manager; it returns the
     * first match in that order, or null.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : shown(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Titles in list order, so play lists can be compared by content.
     */
    private static List<String> titles(List<Music> songs) {
        List<String> titles = new ArrayList<>();
        for (Music song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void myLibraryOpensAPlayListThatPlays() throws Exception {
        // playList links the songs at positions 0 and 1, so Road holds First and then Second.
        data.playList("Road", data.song("First"), data.song("Second"));
        open(R.id.navigation_library);
        MyLibraryFragment library = shown(MyLibraryFragment.class);

        // Road's row is found by its name, since system lists also appear among the rows.
        int road = 0;
        while (!(rows(library).get(road) instanceof PlayList) || !"Road".equals(((PlayList) rows(library).get(road)).getPlayListName())) {
            road++;
        }
        // The click handler is called directly with a null view, standing in for a tap on that
        // row.
        library.onItemClick(adapter(library), null, road);
        idle();
        // The click must have pushed the playlist detail screen to the top.
        LocalPlayListFragment detail = (LocalPlayListFragment) activity.getTopFragment();
        detail.getView().findViewById(R.id.play).performClick();
        idle();

        // Playing the list loads its songs into the service in stored order and starts with the
        // first one.
        assertEquals(List.of("First", "Second"), titles(service.getPlayList()));
        assertEquals("First", service.getCurrentMusic().getTitle());
        assertTrue(detail.getView().findViewById(R.id.play).isSelected());
    }

    @Test
    public void myLibraryCountsTheSongsFavouritedAndPlayed() throws Exception {
        data.song("First");
        data.song("Second");
        open(R.id.navigation_library);
        // With two songs present and none favourited, the FAVORITE row starts at 0.
        assertEquals(app.getString(R.string.play_list_count, 0), count(LocalPlayListType.FAVORITE));
        // The songs page lives under the library tab's child managers, which shown searches.
        LocalMusicFragment songs = shown(LocalMusicFragment.class);

        // Each round plays song i, then taps the favourite button on the play banner, so after two
        // rounds both songs are favourites and both have been played.
        for (int i = 0; i < 2; i++) {
            songs.onItemClick(adapter(songs), null, i);
            idle();
            activity.findViewById(R.id.iv_banner_favorite).performClick();
            idle();
        }
        assertEquals(app.getString(R.string.play_list_count, 2), count(LocalPlayListType.FAVORITE));
        assertEquals(app.getString(R.string.play_list_count, 2), count(LocalPlayListType.RECENT_PLAY));
    }

    @Test
    public void myLibraryShowsItsListsAgainAfterHomeAndBack() {
        open(R.id.navigation_library);
        select(R.id.navigation_home);
        // Leaving the library tab and coming back must still give a list with rows; a RecyclerView
        // with no children would mean the page came back empty.
        select(R.id.navigation_library);

        RecyclerView list = find(shown(MyLibraryFragment.class).getView(), RecyclerView.class);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void myLibraryCreatesAPlayListAndOpensIt() {
        open(R.id.navigation_library);
        MyLibraryFragment library = shown(MyLibraryFragment.class);

        // Opens the dialog directly, then types the name into its first EditText and presses the
        // positive button.
        library.showCreatePlaylistDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Road");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();

        // unique() also requires that only one playlist is named Road.
        PlayList road = db().getPlayListDao().queryBuilder().where(PlayListDao.Properties.PlayListName.eq("Road")).unique();
        assertEquals(LocalPlayListType.CUSTOM, road.getLocalPlayListType());
        // Creating from My library opens the new list straight away.
        assertEquals(LocalPlayListFragment.class, activity.getTopFragment().getClass());
    }

    @Test
    public void songMenuAddsToAPlayListAndPlaysNext() throws Exception {
        data.song("First");
        data.song("Second");
        Music third = data.song("Third");
        open(R.id.navigation_library);
        LocalMusicFragment songs = shown(LocalMusicFragment.class);
        // Third's row is found in the adapter data, so the test does not depend on how the
        // fragment orders songs.
        int position = rows(songs).indexOf(third);

        // The child click opens the song's popup menu, from which choose picks an item by title.
        songs.onItemChildClick(adapter(songs), songs.getView(), position);
        choose(R.string.play_list_add_to_play_list);
        PlayListSelectFragment select = (PlayListSelectFragment) activity.getTopFragment();
        // The first PlayList row of the select screen is taken to be favourites, which the
        // assertion below confirms.
        int favorites = 0;
        while (!(rows(select).get(favorites) instanceof PlayList)) {
            favorites++;
        }
        PlayList favorite = (PlayList) rows(select).get(favorites);
        select.onItemClick(adapter(select), null, favorites);
        idle();
        // The PlayList came out of the adapter's data, so a session is attached before getMusics
        // resolves the relation through it.
        favorite.__setDaoSession(db());
        assertEquals(LocalPlayListType.FAVORITE, favorite.getLocalPlayListType());
        assertEquals(List.of("Third"), titles(favorite.getMusics()));

        // Playing row 0 first gives the service a current song, so play next has a position to
        // insert after.
        songs.onItemClick(adapter(songs), null, 0);
        idle();
        songs.onItemChildClick(adapter(songs), songs.getView(), position);
        choose(R.string.common_next_song);
        // Play next puts Third directly after the current index.
        assertEquals("Third", service.getPlayList().get(service.getCurrentIndex() + 1).getTitle());
    }

    @Test
    public void meRowsOpenTheirScreens() {
        open(R.id.navigation_me);
        MeFragment me = shown(MeFragment.class);

        me.getView().findViewById(R.id.me_settings).performClick();
        idle();
        assertEquals(SettingsFragment.class, activity.getTopFragment().getClass());
        // Back pops Settings, so About is pushed from the Me page on the same stack.
        activity.onBackPressed();
        idle();

        me.getView().findViewById(R.id.me_about).performClick();
        idle();
        assertEquals(AboutFragment.class, activity.getTopFragment().getClass());

        // Theme opens in PlayBannerActivity, with the fragment class passed as a serializable
        // extra under FRAGMENT_OPEN.
        me.getView().findViewById(R.id.me_theme).performClick();
        Intent theme = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBannerActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(ThemeFragment.class, theme.getSerializableExtra("FRAGMENT_OPEN"));
    }

    @Test
    public void meFacebookRowOpensThePageInTheFacebookApp() {
        // the Facebook app, installed with its launcher activity
        ResolveInfo facebook = new ResolveInfo();
        // A launcher ResolveInfo for that package makes the package manager report the Facebook
        // app as installed, so the Me row opens the page through the app's own scheme.
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.LoginActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana"), facebook);
        open(R.id.navigation_me);

        shown(MeFragment.class).getView().findViewById(R.id.me_facebook).performClick();
        // The started intent is ACTION_VIEW on the app-specific page URI.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("fb://page/YOUR_FACEBOOK_PAGE_ID"), page.getData());
    }
}
