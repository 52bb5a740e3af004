/*
 * Builds a bare activity whose only view is a RecyclerView, binds a LocalMusicAdapter to it with a
 * load-more row, and then drives it the way a screen would: it shows two songs, handles a tap on a
 * row's menu, and pages until the end. ListsFixture supplies the songs, and its idle() runs the
 * pending main-looper work so the list lays out before each check. The fixture is closed after
 * every test.
 */
package hello.free.music.offline.trending.music.iplay.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.main.adapter.LocalMusicAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The song list as the playlist and artist screens set it up: its rows, a row's menu click and
 * paging until the last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalMusicListTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * fixture, and tearDown closes it.
     */
    private final ListsFixture fixture = new ListsFixture();

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * Reads the tv_name text of the visible child at that index. The child index equals the
     * adapter position only while the list is unscrolled and has no header, which holds here.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void rowsShowSongsForwardChildClicksAndPageUntilTheEnd() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() runs its creation, so the views inflated
        // later get the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        LocalMusicAdapter adapter = new LocalMusicAdapter(R.layout.local_music_item);
        adapter.bindToRecyclerView(list);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        // A one-element array lets the lambda bump a counter, because a lambda can only capture
        // effectively final locals.
        final int[] pageRequests = {0};
        adapter.setOnLoadMoreListener(() -> pageRequests[0]++, list);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add(view.getId() + "@" + position));
        // replaceData only changes the adapter. idle() then lets the RecyclerView lay out its
        // children, so getChildAt finds them.
        adapter.replaceData(Arrays.asList(fixture.song("First"), fixture.song("Second")));
        ListsFixture.idle();

        assertEquals("Second", title(list, 1));
        // The adapter passes a click on a row's iv_menu to the child-click listener with that view
        // and the row's position, recorded here as "id@position".
        list.getChildAt(1).findViewById(R.id.iv_menu).performClick();
        assertEquals(Arrays.asList(R.id.iv_menu + "@1"), clicks);

        // The row below the songs asks for the next page once, and again after each page.
        assertEquals(3, list.getChildCount());
        // The three children are the two songs plus the load-more row. Binding that row made the
        // one request, and isLoading() stays true until loadMoreComplete() is called.
        assertEquals(1, pageRequests[0]);
        assertTrue(adapter.isLoading());
        // Third takes position 2 and pushes the load-more row to position 3. Once it rebinds there
        // it asks again, which brings the count to 2.
        adapter.addData(fixture.song("Third"));
        adapter.loadMoreComplete();
        ListsFixture.idle();
        assertEquals("Third", title(list, 2));
        assertEquals(2, pageRequests[0]);

        // loadMoreEnd() stops loading for good, so the count stays at 2 and the row at index 3
        // shows its end view instead.
        adapter.loadMoreEnd();
        ListsFixture.idle();
        assertFalse(adapter.isLoading());
        assertEquals(2, pageRequests[0]);
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.listsa_load_more_end).getVisibility());
    }
}
