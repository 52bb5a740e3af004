/*
 * Opens the main screen on a running StandInServer and reads the texts of the home fragment's
 * views. The tests cover a full feed, the server being down and then back with a retry, a non-200
 * code in the config answer, and a feed cut to one section. Tests that change StandInServer.data()
 * restore it in finally, so the next test starts from the full data. The tall screen qualifier
 * lets far more home rows lay out at once, so texts() can see them without scrolling.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.main.fragment.HomeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home tab: the online feed from the stand-in server, and the retry view when it is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest {

    /**
     * Started before every test, and the server-down test stops it again itself.
     */
    @Before
    public void startServer() {
        StandInServer.start();
    }

    @Test
    public void homeShowsBannersSectionsArtistsAndDailySongs() throws Exception {
        View home = home(OnlineScreens.open(false));
        // Both texts come from later-loaded parts of the feed. Waiting for both means the single
        // read of all texts below sees the finished page.
        OnlineScreens.waitFor(() -> OnlineScreens.texts(home).contains("Delta Nova")
                && OnlineScreens.texts(home).contains("Electric Heart"));
        List<String> texts = OnlineScreens.texts(home);
        // banners, the charts tile, recommended lists with their first songs, genres, the server's artists
        assertTrue(texts.containsAll(Arrays.asList("This Week's Hits", "Road Trip", "Calm Down", "Charts",
                "Hot Today", "Valley Echo", "Rising Now", "Pop", "Rock", "Chill",
                "Aria Stone", "Blue Harbor", "Cedar Lane", "Delta Nova", "Mixed Choices")));
        // the daily songs: five of the list of the last genre section, in the order of their video ids
        int daily = texts.indexOf("Paper Boats");
        // The eleven texts starting at the first daily song are five title and artist pairs,
        // followed by the section's own title, since it comes after the songs in view order.
        assertEquals(Arrays.asList("Paper Boats", "Aria Stone", "Northern Star", "Aria Stone", "Drift Away",
                "Blue Harbor", "Old Friends", "Cedar Lane", "Electric Heart", "Delta Nova", "Today's Picks"),
                texts.subList(daily, daily + 11));
    }

    @Test
    public void serverDownShowsTheErrorViewWhoseTapRetries() throws Exception {
        // Stopping the server before the screen opens makes the first feed load fail.
        StandInServer.stop();
        OnlineScreens screens = OnlineScreens.open(false);
        View home = home(screens);
        View error = home.findViewById(R.id.empty_layout);
        OnlineScreens.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // With the server back, a tap on the error view retries, and the view must become GONE
        // once banners arrive.
        StandInServer.start();
        error.performClick();
        OnlineScreens.waitFor(() -> OnlineScreens.texts(home).contains("This Week's Hits"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void feedAnswerThatIsNotOkShowsTheErrorView() throws Exception {
        // The server answers from this shared JSON object, so changing its code to 500 makes the
        // feed answer not ok. The finally block puts back 200.
        JsonObject config = StandInServer.data().getAsJsonObject("config");
        config.addProperty("code", 500);
        try {
            View home = home(OnlineScreens.open(false));
            View error = home.findViewById(R.id.empty_layout);
            OnlineScreens.waitFor(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            config.addProperty("code", 200);
        }
    }

    @Test
    public void feedWithFewSectionsStillShowsTheGenres() throws Exception {
        // The full feed is kept so it can be restored, and a feed with only its first section is
        // served. The genres must still appear and the error view must stay hidden.
        JsonArray feed = StandInServer.data().getAsJsonArray("home");
        JsonArray shortFeed = new JsonArray();
        shortFeed.add(feed.get(0));
        StandInServer.data().add("home", shortFeed);
        try {
            View home = home(OnlineScreens.open(false));
            OnlineScreens.waitFor(() -> OnlineScreens.texts(home).containsAll(Arrays.asList("This Week's Hits", "Charts", "Pop")));
            assertEquals(View.GONE, home.findViewById(R.id.empty_layout).getVisibility());
        } finally {
            StandInServer.data().add("home", feed);
        }
    }

    /**
     * The home view sits in the HomeFragment that is a child of MainFragment.
     */
    private static View home(OnlineScreens screens) {
        return screens.activity.findFragment(MainFragment.class).findChildFragment(HomeFragment.class).getView();
    }
}
