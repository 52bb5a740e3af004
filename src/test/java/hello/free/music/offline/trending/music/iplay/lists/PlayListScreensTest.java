/*
 * Robolectric tests for the playlist screens. Each test builds songs and playlists through the
 * ListsFixture and shows one fragment with its arguments. It then drives that fragment with
 * clicks, menu choices or direct callbacks. Most tests check both what the fragment's adapter
 * holds and the PlayMusicTable link rows stored for the playlist, so a change must both persist
 * and reach the screen.
 */
package hello.free.music.offline.trending.music.iplay.lists;

import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.choose;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.confirm;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.db;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.find;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.rows;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ItemTouchHelperAdapter;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.main.fragment.AddSelectedMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalPlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListEditFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListManagerFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayMusicManagerFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.SelectPlayListFragment;

/**
 * The playlist screens on playlists and songs made in the database. The fixture does what the
 * Application's onCreate would for these screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayListScreensTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets a fresh fixture, which
     * tearDown closes.
     */
    private final ListsFixture app = new ListsFixture();

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Accepts both plain Music rows and PlayMusicTable link rows, unwrapping the latter through
     * getMusic; a row of any other type fails with a ClassCastException.
     */
    private static List<String> titles(List<?> songs) {
        List<String> titles = new ArrayList<>();
        for (Object song : songs) {
            titles.add(((Music) (song instanceof PlayMusicTable ? ((PlayMusicTable) song).getMusic() : song)).getTitle());
        }
        return titles;
    }

    private static List<String> names(List<?> playLists) {
        List<String> names = new ArrayList<>();
        for (Object playList : playLists) {
            names.add(((PlayList) playList).getPlayListName());
        }
        return names;
    }

    /**
     * Reads the database rather than the screen: links with this playlist's id, sorted by
     * PlayMusicOrder. The result is therefore the persisted order, which the reorder test depends
     * on.
     */
    private static List<String> linkedTitles(PlayList playList) {
        return titles(db().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder).list());
    }

    @Test
    public void playListScreenListsItsSongs() throws Exception {
        PlayList playList = app.playList("Road", app.song("First"), app.song("Second"));
        Bundle args = new Bundle();
        // The playlist goes in as a Parcelable under FRAGMENT_BUNDLE, the same key SearchTest
        // reads back from an opened online playlist.
        args.putParcelable("FRAGMENT_BUNDLE", playList);

        LocalPlayListFragment fragment = app.show(new LocalPlayListFragment(), args);

        // Order-sensitive: the rows must match the order in which the songs were handed to the
        // fixture.
        assertEquals(List.of("First", "Second"), titles(rows(fragment)));
    }

    @Test
    public void playListScreenShowsItsEmptyTextWhenTheListHasNoSongs() throws Exception {
        Bundle args = new Bundle();
        args.putParcelable("FRAGMENT_BUNDLE", app.playList("Road"));

        LocalPlayListFragment fragment = app.show(new LocalPlayListFragment(), args);

        // Both the empty text and the empty image must be visible; checking only one would pass if
        // the layout showed half of the empty state.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void playListScreenRemovesASongThroughItsMenu() throws Exception {
        PlayList playList = app.playList("Road", app.song("First"), app.song("Second"));
        Bundle args = new Bundle();
        args.putParcelable("FRAGMENT_BUNDLE", playList);
        LocalPlayListFragment fragment = app.show(new LocalPlayListFragment(), args);

        // Opens the popup menu of the first row ("First"), then choose picks the Remove entry by
        // its string resource.
        find(fragment.getView(), android.support.v7.widget.RecyclerView.class).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_menu).performClick();
        choose(R.string.common_remove);

        assertEquals(List.of("Second"), linkedTitles(playList));
        assertEquals(List.of("Second"), titles(rows(fragment)));
    }

    @Test
    public void manageSongsKeepsTheNewOrderAfterLeaving() throws Exception {
        PlayList playList = app.playList("Road", app.song("First"), app.song("Second"));
        PlayMusicManagerFragment fragment = app.show(new PlayMusicManagerFragment(), PlayMusicManagerFragment.newInstance(playList));

        ((ItemTouchHelperAdapter) find(fragment.getView(), android.support.v7.widget.RecyclerView.class).getAdapter()).moveItem(0, 1);
        // The order is checked only after pausing and stopping the controller and idling, so the
        // new order must be stored by the time the screen has been left.
        app.controller.pause().stop();
        idle();

        assertEquals(List.of("Second", "First"), linkedTitles(playList));
    }

    @Test
    public void manageSongsRemovesTheSelectedOnesFromTheList() throws Exception {
        PlayList playList = app.playList("Road", app.song("First"), app.song("Second"));
        PlayMusicManagerFragment fragment = app.show(new PlayMusicManagerFragment(), PlayMusicManagerFragment.newInstance(playList));

        // Null views with position 0 select the first row ("First"), as a tap would.
        fragment.onItemClick(null, null, 0);
        fragment.getView().findViewById(R.id.delete_selected_parent).performClick();
        confirm();

        assertEquals(List.of("Second"), linkedTitles(playList));
        // The song count stays at 2: removing from the list drops only the link, not the Music row
        // itself.
        assertEquals(2, db().getMusicDao().count());
    }

    @Test
    public void editPlayListRenamesIt() {
        PlayList playList = app.playList("Road");
        PlayListEditFragment fragment = app.show(new PlayListEditFragment(), PlayListEditFragment.createArguments(playList));

        EditText name = find(fragment.getView(), EditText.class);
        name.setText("Night drive");
        // Sends IME_ACTION_DONE straight to the fragment's listener with no key event, as the
        // keyboard's done key would.
        fragment.onEditorAction(name, EditorInfo.IME_ACTION_DONE, null);
        idle();

        // Loads the playlist again by id, so the check sees the stored name rather than the
        // in-memory object.
        assertEquals("Night drive", db().getPlayListDao().load(playList.getPlayListId()).getPlayListName());
    }

    @Test
    public void managePlayListsDeletesTheSelectedOne() {
        PlayList road = app.playList("Road");
        app.playList("Night");
        PlayListManagerFragment fragment = app.show(new PlayListManagerFragment(), PlayListManagerFragment.newInstance(true));

        // The row index is looked up by name because the screen's sort order is not assumed.
        fragment.onItemClick(null, null, names(rows(fragment)).indexOf("Road"));
        fragment.getView().findViewById(R.id.delete_selected_parent).performClick();
        confirm();

        // A deleted playlist loads as null by its id; the screen must then list only the other
        // one.
        assertEquals(null, db().getPlayListDao().load(road.getPlayListId()));
        assertEquals(List.of("Night"), names(rows(fragment)));
    }

    @Test
    public void addSelectedMusicAddsTheCheckedLocalSongsToThePlayList() throws Exception {
        app.song("First");
        app.song("Second");
        PlayList playList = app.playList("Road");
        AddSelectedMusicFragment fragment = app.show(new AddSelectedMusicFragment(),
                AddSelectedMusicFragment.createArguments(playList.getPlayListId(), -1));

        // Select all checks both local songs; the bottom bar button then adds them to the
        // playlist.
        fragment.getView().findViewById(R.id.select_all).performClick();
        fragment.getView().findViewById(R.id.delete_selected_parent).performClick();
        idle();

        // Only the number of links is checked, not their order.
        assertEquals(2, linkedTitles(playList).size());
    }

    @Test
    public void selectPlayListStillListsThePlayListsWhenItsViewIsBuiltAgain() {
        app.playList("Road");
        // The screen is opened for "Night" while "Road" also exists, so the row count covers more
        // than one playlist.
        SelectPlayListFragment fragment = app.show(new SelectPlayListFragment(), SelectPlayListFragment.createArguments(app.playList("Night").getPlayListId()));
        int shown = rows(fragment).size();
        // Detaching and then attaching the same instance destroys and rebuilds its view. The row
        // count must match the count shown before.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
        assertEquals(shown, rows(fragment).size());
    }
}
