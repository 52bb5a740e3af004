package hello.free.music.offline.trending.music.iplay.online;

import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.tap;
import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.main.fragment.GenresSecondExpandListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.GenresSecondListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.HomeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LibraryFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MyLibraryFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlinePlayListFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchRecommendFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the home tab to the genre, artist and online playlist screens, and the search tab's categories,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBrowseTest {
    private OnlineScreens screens;
    /**
     * The home tab's list, found once per test and reused by every test and by openPopRising.
     */
    private RecyclerView home;

    @Before
    public void openHome() throws Exception {
        StandInServer.start();
        screens = OnlineScreens.open(false);
        home = screens.activity.findFragment(MainFragment.class).findChildFragment(HomeFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // rows grow as their inner lists first bind, so one pass over the list can step past a row
        waitFor(() -> home.getAdapter().getItemCount() > 5 && row(home, "Pop") != null);
    }

    @Test
    public void genreOpensItsSubGenresAndPlaylists() throws Exception {
        // The "see more" link of the Genres row opens the full genre list.
        tap(row(home, "Genres").findViewById(R.id.tv_see_more));
        View genres = screens.top(GenresSecondListFragment.class).getView();
        assertTrue(OnlineScreens.texts(genres).containsAll(Arrays.asList("Pop", "Rock", "Chill")));
        // list() returns the genre screen's root itself when that root is the RecyclerView.
        tap(row(list(genres), "Rock"));
        View rock = screens.top(GenresSecondExpandListFragment.class).getView();
        // Sub-genre playlists come from a separate load, so they are waited for rather than
        // asserted at once.
        waitFor(() -> OnlineScreens.texts(rock).containsAll(Arrays.asList("Rock Anthems", "Road Rock")));
    }

    @Test
    public void artistListOpensAnArtistWithSongsAndAlbums() throws Exception {
        // the artists section takes the tap once its own load has shown them (the daily songs name them too)
        waitFor(() -> OnlineScreens.withText(row(home, "Artists"), "Delta Nova") != null);
        // The Artists row's title area opens the full artist list.
        tap(row(home, "Artists").findViewById(R.id.title_layout));
        View artists = screens.top(OnlineArtistListFragment.class).getView();
        waitFor(() -> list(artists).getAdapter().getItemCount() > 0);
        // the side index's last letter brings its artists into view
        assertNull(OnlineScreens.withText(artists, "Felix Rowe"));
        View index = artists.findViewById(R.id.sidebar);
        // A single ACTION_DOWN at x = 1, y = height - 1, with down and event times of 0. The touch
        // lands one pixel above the sidebar's bottom edge, so it stays inside the view on its last
        // letter. No ACTION_UP is sent.
        index.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, index.getHeight() - 1, 0));
        // The idle lets the list scroll to the letter's artists before the text is looked for
        // again.
        OnlineScreens.idle();
        assertNotNull(OnlineScreens.withText(artists, "Felix Rowe"));
        tap(row(list(artists), "Echo Vale"));
        View artist = screens.top(OnlineArtistFragment.class).getView();
        waitFor(() -> OnlineScreens.texts(artist).containsAll(Arrays.asList("Valley Echo", "Echo Vale: Volume 2")));

        tap(OnlineScreens.row(artist, "Valley Echo"));
        // The tapped song is matched by its show title once the service has switched to it.
        waitFor(() -> screens.service.getCurrentMusic() != null && "Valley Echo".equals(screens.service.getCurrentMusic().getShowTitle()));

        tap(OnlineScreens.row(artist, "Echo Vale: Volume 2"));
        // The album opens as an online playlist screen listing its songs.
        View album = screens.top(OnlinePlayListFragment.class).getView();
        waitFor(() -> OnlineScreens.texts(album).containsAll(Arrays.asList("Canyon Wind", "Evergreen", "Slow Dance")));
    }

    @Test
    public void onlinePlayListOpensPagesAndPlays() throws Exception {
        OnlinePlayListFragment popRising = openPopRising();
        // The first page holds 20 songs. Scrolling to the last adapter position fetches the next
        // page, which brings the list to 25.
        waitFor(() -> songs(popRising).size() == 20);
        RecyclerView list = list(popRising.getView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> songs(popRising).size() == 25);
        // 25 distinct songs out of 25 means the second page added no duplicates of the first.
        assertEquals(25, new HashSet<>(songs(popRising)).size());

        // Index 22 lies in the second page (20 to 24), so this checks that songs loaded later also
        // play.
        Music song = songs(popRising).get(22);
        tap(row(list, song.getShowTitle()));
        // Compares the Music object itself with the service's current one, not just the titles.
        waitFor(() -> song.equals(screens.service.getCurrentMusic()));
    }

    @Test
    public void favouriteOnlinePlayListShowsInMyLibrary() throws Exception {
        OnlinePlayListFragment popRising = openPopRising();
        tap(popRising.getView().findViewById(R.id.iv_favorite_playlist));
        // Presses back and idles after each press until MainFragment is on top again, however many
        // screens were pushed.
        while (!(screens.activity.getTopFragment() instanceof MainFragment)) {
            screens.activity.onBackPressed();
            OnlineScreens.idle();
        }
        ((BottomNavigationView) screens.activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_library);
        OnlineScreens.idle();
        RecyclerView library = list(screens.activity.findFragment(MainFragment.class).findChildFragment(LibraryFragment.class)
                .findChildFragment(MyLibraryFragment.class).getView());
        assertNotNull(row(library, "Pop Rising"));
    }

    @Test
    public void searchTabShowsItsCategoriesAgainAfterMeAndBack() throws Exception {
        BottomNavigationView tabs = screens.activity.findViewById(R.id.navigation);
        // Going search, Me, then search again makes the search tab show again after being left.
        // The categories must appear once more.
        tabs.setSelectedItemId(R.id.navigation_search);
        OnlineScreens.idle();
        tabs.setSelectedItemId(R.id.navigation_me);
        OnlineScreens.idle();
        tabs.setSelectedItemId(R.id.navigation_search);
        OnlineScreens.idle();

        View search = screens.activity.findFragment(MainFragment.class).findChildFragment(SearchRecommendFragment.class).getView();
        waitFor(() -> OnlineScreens.texts(search).containsAll(Arrays.asList("Pop", "Rock")));
    }

    /** The Pop genre's tile on the home page opens its playlists; the first one opens. */
    private OnlinePlayListFragment openPopRising() throws Exception {
        // Taps the Pop tile, waits for the genre screen to load "Pop Rising", then opens it.
        tap(row(home, "Pop"));
        View pop = screens.top(GenresSecondExpandListFragment.class).getView();
        waitFor(() -> OnlineScreens.withText(pop, "Pop Rising") != null);
        tap(row(list(pop), "Pop Rising"));
        return screens.top(OnlinePlayListFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static List<Music> songs(OnlinePlayListFragment fragment) {
        return ((BaseQuickAdapter<Music, ?>) list(fragment.getView()).getAdapter()).getData();
    }

    private static RecyclerView list(View root) {
        // Some screens' root view is the RecyclerView itself; others hold it under
        // R.id.recyclerView.
        return root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerView);
    }

    /** Scrolls the list until a row shows the text (also in a list nested in a row); that row. */
    private static View row(RecyclerView list, String text) {
        // Scrolls to positions 0, 1, 2 and so on, idling so each bind happens. It stops at the
        // first pass where the text is laid out. The item count is read again on each pass because
        // rows can grow, and the helper gives null if the end is reached without a match.
        for (int i = 0; i < list.getAdapter().getItemCount() && OnlineScreens.withText(list, text) == null; i++) {
            list.scrollToPosition(i);
            OnlineScreens.idle();
        }
        return OnlineScreens.withText(list, text) == null ? null : OnlineScreens.row(list, text);
    }
}
