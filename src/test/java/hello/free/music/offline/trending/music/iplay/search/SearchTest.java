package hello.free.music.offline.trending.music.iplay.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlinePlayListFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchMusicResultFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchPlayListResultFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchRecommendFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchRecordFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchResultFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.YoutubeSearchFragment;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * The search tab in the main screen against the stand-in server: the recommend grid, the search
 * bar with its history, SoundCloud and YouTube songs and playlists, playing and opening a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;
    private PlayService service;
    private final List<String> addedVideos = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void openSearchTab() throws Exception {
        // commit writes synchronously, so the activity built below starts with no search history;
        // emptyQueryDoesNothing relies on that history pref being empty.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        AppPreferences.setYoutubeApiKeys(Collections.singletonList("standin-key-1"));
        // The service is created directly and its binder registered with the shadow application.
        // The activity's bindService then gets this instance, whose current song the tests read.
        service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(null));
        // setup() takes the activity through create, start and resume before the tab switch.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        idle();
    }

    @After
    public void removeVideos() {
        JsonArray videos = StandInServer.data().getAsJsonArray("videos");
        // Walks from the end so that removing index i does not shift entries not yet visited.
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (addedVideos.contains(videos.get(i).getAsJsonObject().get("id").getAsString())) {
                videos.remove(i);
            }
        }
    }

    @Test
    public void recommendPageShowsTheServersSections() throws Exception {
        SearchRecommendFragment recommend = recommend();
        // Waits for six laid-out tiles; texts reads only children currently in the list.
        waitFor(() -> texts(recommend, R.id.search_recommend_item_txt).size() == 6);
        List<String> tiles = texts(recommend, R.id.search_recommend_item_txt);
        // the charts first, then the genres and the mixed choices less their last one, shuffled
        assertEquals(Arrays.asList("Artists", "Charts"), tiles.subList(0, 2));
        // Compared as sets because those four tiles come in shuffled order.
        assertEquals(new HashSet<>(Arrays.asList("Pop", "Rock", "Chill", "Morning Mix")), new HashSet<>(tiles.subList(2, 6)));
    }

    @Test
    public void queryShowsSoundCloudSongs() throws Exception {
        SearchFragment search = openSearchBar();
        search(search, "piano");
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.search_result_content).getVisibility());
        assertEquals(Arrays.asList("Piano Sketch", "Piano Rain"), titles(songsTab(search)));
    }

    @Test
    public void youTubeRowShowsMatchingSongsAndMoreOnScrolling() throws Exception {
        JsonArray videos = StandInServer.data().getAsJsonArray("videos");
        // Adds 55 videos with ids vz1standin to vz55standin, all titled "Zephyr Tune n". These are
        // the only matches for "zephyr" in this test.
        for (int i = 1; i <= 55; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", "vz" + i + "standin");
            video.addProperty("title", "Zephyr Tune " + i);
            video.addProperty("channel", "Zephyr");
            video.addProperty("thumb", "http://images.standin.invalid/z.jpg");
            videos.add(video);
            addedVideos.add("vz" + i + "standin");
        }
        YoutubeSearchFragment youTube = openYouTube(openSearchBar(), "zephyr");
        SearchMusicResultFragment songs = songsTab(youTube);
        // The first page holds 50 videos; the next page brings 50 + 5 = 55.
        waitFor(() -> titles(songs).size() == 50);
        assertTrue(titles(songs).stream().allMatch(t -> t.startsWith("Zephyr Tune ")));
        scrollToEnd(songs);
        waitFor(() -> titles(songs).size() == 55);
        // past the last page: the end row shows and no page is fetched again
        scrollToEnd(songs);
        // The end row may not exist until it is first added, so it is null-checked before isShown.
        waitFor(() -> songs.getView().findViewById(R.id.listsa_load_more_end) != null
                && songs.getView().findViewById(R.id.listsa_load_more_end).isShown());
        // 55 distinct titles among 55 rows shows that no page was appended twice.
        assertEquals(55, new HashSet<>(titles(songs)).size());
    }

    @Test
    public void playlistTabShowsSoundCloudAndYouTubePlaylists() throws Exception {
        SearchFragment search = openSearchBar();
        search(search, "piano");
        SearchPlayListResultFragment soundCloud = playListTab(search);
        waitFor(() -> titles(soundCloud).size() == 1);
        assertEquals(Collections.singletonList("Piano Collection"), titles(soundCloud));

        SearchPlayListResultFragment youTube = playListTab(openYouTube(search, "aria"));
        waitFor(() -> titles(youTube).size() == 2);
        assertEquals(Arrays.asList("Aria Stone: Volume 1", "Aria Stone: Volume 2"), titles(youTube));
    }

    @Test
    public void songsTabBuiltAgainShowsTheNextQuerysSongs() throws Exception {
        SearchFragment search = openSearchBar();
        search(search, "piano");
        SearchMusicResultFragment songs = songsTab(search);
        // Detach and attach rebuild the songs tab's view; the next query must leave that rebuilt
        // view shown.
        songs.getFragmentManager().beginTransaction().detach(songs).commitNow();
        songs.getFragmentManager().beginTransaction().attach(songs).commitNow();
        search(search, "jazz");
        assertTrue(songs.getView().isShown());
    }

    @Test
    public void emptyQueryDoesNothing() throws Exception {
        SearchFragment search = openSearchBar();
        EditText edit = search.getView().findViewById(R.id.search_edit);
        // The box holds text before it is cleared, so the search key is pressed on a query emptied
        // by editing.
        edit.setText("piano");
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // INVISIBLE rather than GONE: the result area stays hidden, and no history entry or rows
        // appear.
        assertEquals(View.INVISIBLE, search.getView().findViewById(R.id.search_result_content).getVisibility());
        assertEquals("", PrefsUtils.getString("PREFS_KEY_SEARCH_RECORD", ""));
        assertTrue(rows(songsTab(search)).isEmpty());
    }

    @Test
    public void queryWithNoMatchShowsTheEmptyView() throws Exception {
        SearchFragment search = openSearchBar();
        EditText edit = search.getView().findViewById(R.id.search_edit);
        edit.setText("nothingmatchesthis");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View noSongs = songsTab(search).getView().findViewById(R.id.no_songs_layout);
        // The parent of the playlist tab's empty image is the container whose visibility shows the
        // empty state.
        View noPlayLists = (View) playListTab(search).getView().findViewById(R.id.empty_image).getParent();
        waitFor(() -> noSongs.getVisibility() == View.VISIBLE && noPlayLists.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingASongPlaysIt() throws Exception {
        // the stand-in's stream plays as a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SearchFragment search = openSearchBar();
        search(search, "piano");
        // Index 0 is "Piano Sketch", the first result for "piano" as queryShowsSoundCloudSongs
        // checks.
        click(songsTab(search), 0);
        waitFor(() -> service.getCurrentMusic() != null && "Piano Sketch".equals(service.getCurrentMusic().getTitle()));
    }

    @Test
    public void tappingAPlaylistOpensIt() throws Exception {
        SearchFragment search = openSearchBar();
        search(search, "piano");
        SearchPlayListResultFragment playLists = playListTab(search);
        waitFor(() -> titles(playLists).size() == 1);
        click(playLists, 0);
        idle();
        Fragment top = activity.getTopFragment();
        assertTrue(top instanceof OnlinePlayListFragment);
        // The opened screen gets the playlist as a Parcelable under FRAGMENT_BUNDLE.
        IPlayList opened = top.getArguments().getParcelable("FRAGMENT_BUNDLE");
        assertEquals("Piano Collection", opened.getDisPlayName());
    }

    @Test
    public void historyListsPastQueriesSearchesOnTapAndClears() throws Exception {
        SearchFragment search = openSearchBar();
        search(search, "piano");
        search(search, "jazz");
        // Clearing the box shows the history list.
        search.getView().findViewById(R.id.search_clear_img).performClick();
        idle();
        SearchRecordFragment history = search.findChildFragment(SearchRecordFragment.class);
        assertTrue(history.getView().isShown());
        // Newest first: "jazz" was searched after "piano".
        assertEquals(Arrays.asList("jazz", "piano"), rows(history));

        // Index 1 is the older query "piano"; tapping it fills the box and runs the search again.
        click(history, 1);
        assertEquals("piano", ((TextView) search.getView().findViewById(R.id.search_edit)).getText().toString());
        waitFor(() -> titles(songsTab(search)).equals(Arrays.asList("Piano Sketch", "Piano Rain")));

        search.getView().findViewById(R.id.search_clear_img).performClick();
        idle();
        history.getView().findViewById(R.id.search_record_header_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, list(history).getVisibility());
        assertEquals("", PrefsUtils.getString("PREFS_KEY_SEARCH_RECORD", ""));
    }

    // ---- helpers

    /** Taps the search box on the recommend page, which opens the search bar. */
    private SearchFragment openSearchBar() {
        recommend().getView().findViewById(R.id.search_recommend_top_edit_bg).performClick();
        idle();
        return activity.findFragment(SearchFragment.class);
    }

    private SearchRecommendFragment recommend() {
        return activity.findFragment(MainFragment.class).findChildFragment(SearchRecommendFragment.class);
    }

    /** Types the query and presses the keyboard's search key; waits for the songs. */
    private void search(SearchFragment search, String query) throws Exception {
        EditText edit = search.getView().findViewById(R.id.search_edit);
        edit.setText(query);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchMusicResultFragment songs = songsTab(search);
        // Waits until every song title contains the query, which also rules out rows left from the
        // previous query. Only the titles are lowercased, so the query must already be lower case:
        // "piano" matches "Piano Sketch".
        waitFor(() -> !titles(songs).isEmpty() && titles(songs).stream().allMatch(t -> t.toLowerCase().contains(query)));
    }

    /** Types the query and taps the "search on YouTube" row. */
    private YoutubeSearchFragment openYouTube(SearchFragment search, String query) {
        ((EditText) search.getView().findViewById(R.id.search_edit)).setText(query);
        search.getView().findViewById(R.id.search_from_youtube_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity.findFragment(YoutubeSearchFragment.class);
    }

    private static SearchMusicResultFragment songsTab(BaseFragment<?> bar) {
        // Both SearchFragment and YoutubeSearchFragment hold a SearchResultFragment, whose
        // children are the songs and playlist tabs.
        return bar.findChildFragment(SearchResultFragment.class).findChildFragment(SearchMusicResultFragment.class);
    }

    private static SearchPlayListResultFragment playListTab(BaseFragment<?> bar) {
        return bar.findChildFragment(SearchResultFragment.class).findChildFragment(SearchPlayListResultFragment.class);
    }

    private static RecyclerView list(Fragment fragment) {
        View view = fragment.getView();
        return view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recyclerView);
    }

    private static List<?> rows(Fragment fragment) {
        // getData is the adapter's data list, which holds no header views; click adds the header
        // count for that reason.
        return ((BaseQuickAdapter<?, ?>) list(fragment).getAdapter()).getData();
    }

    private static List<String> titles(Fragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Object row : rows(fragment)) {
            // Songs are titled by getTitle and playlists by getDisPlayName; a row of any other
            // type fails the cast.
            titles.add(row instanceof Music ? ((Music) row).getTitle() : ((IPlayList) row).getDisPlayName());
        }
        return titles;
    }

    /** The texts of the laid-out views with this id in the fragment's list. */
    private static List<String> texts(Fragment fragment, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(fragment);
        // Only laid-out children are read, so rows scrolled off screen are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row of the index-th data item. */
    private static void click(Fragment fragment, int index) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(fragment).getAdapter();
        // Adapter position is header count plus data index: with one header, index 0 is position
        // 1. Scrolling first makes sure a view holder exists for that position.
        list(fragment).scrollToPosition(adapter.getHeaderLayoutCount() + index);
        idle();
        list(fragment).findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + index).itemView.performClick();
        idle();
    }

    private static void scrollToEnd(Fragment fragment) {
        // The last adapter position may be a footer row rather than data.
        list(fragment).scrollToPosition(list(fragment).getAdapter().getItemCount() - 1);
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds of 50 ms looper time plus a real 10 ms sleep, about 15 s of looper time
        // and at least 3 s of wall time. The sleep gives background loads time to post their
        // results.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // Fails the test when the condition has not held after the last round.
        throw new AssertionError("condition not met");
    }
}
