package hello.free.music.offline.trending.music.iplay.online;

import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.tap;
import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.waitFor;
import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.main.fragment.CustomizedMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.HomeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MusicTasteFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlinePlayListFragment;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first run's taste picker over the main screen, and the custom mix made from its tags.
 */
@RunWith(RobolectricTestRunner.class)
public class TastePickerTest {

    @Test
    public void pickedTagsAreSavedAndTheCustomMixPlaysTheirSongs() throws Exception {
        StandInServer.start();
        // Opened with true, the picker screen is on top at start; the Me tab test opens with
        // false.
        OnlineScreens screens = OnlineScreens.open(true);
        View picker = screens.top(CustomizedMusicFragment.class).getView();
        waitFor(() -> withText(picker, "Road Trip") != null);
        tap(withText(picker, "Chill"));
        tap(withText(picker, "Road Trip"));
        tap(picker.findViewById(R.id.customized_btn));
        // Saving removes the picker, so the activity no longer finds it.
        waitFor(() -> screens.activity.findFragment(CustomizedMusicFragment.class) == null);

        List<String> saved = new ArrayList<>();
        // A new repository over the application reads back what the picker stored.
        for (CustomizedTag tag : new PlayListRepositoryImpl(RuntimeEnvironment.getApplication()).loadChecked()) {
            saved.add(tag.getTitle());
        }
        // The comparison is order-sensitive as well as content-sensitive.
        assertEquals(Arrays.asList("Chill", "Road Trip"), saved);

        View home = screens.activity.findFragment(MainFragment.class).findChildFragment(HomeFragment.class).getView();
        // The custom mix card shows on home only after its description string appears.
        waitFor(() -> withText(home, RuntimeEnvironment.getApplication().getString(R.string.customized_music_playlist_des)) != null);
        tap(home.findViewById(R.id.tv_one));
        RecyclerView mix = screens.top(OnlinePlayListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> mix.getAdapter().getItemCount() > 0);
        for (Object song : ((BaseQuickAdapter<?, ?>) mix.getAdapter()).getData()) {
            String artist = ((Music) song).getArtist();
            // The artist is the failure message, so a failing run names the unexpected artist.
            assertTrue(artist, Arrays.asList("Blue Harbor", "Echo Vale", "Felix Rowe", "Cedar Lane").contains(artist));
        }
    }

    @Test
    public void musicTasteFromTheMeTabShowsProgressWhileSavingThenOpensTheMix() throws Exception {
        StandInServer.start();
        OnlineScreens screens = OnlineScreens.open(false);
        ((BottomNavigationView) screens.activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        OnlineScreens.idle();
        screens.activity.findFragment(MainFragment.class).findChildFragment(MeFragment.class).getView()
                .findViewById(R.id.me_music_taste).performClick();
        View taste = screens.top(MusicTasteFragment.class).getView();
        waitFor(() -> withText(taste, "Chill") != null);
        tap(withText(taste, "Chill"));
        tap(taste.findViewById(R.id.customized_btn));

        // Checked right after the tap, without waitFor, so this is the state while saving is still
        // under way.
        assertEquals(View.GONE, taste.findViewById(R.id.customized_layout).getVisibility());
        assertEquals(View.VISIBLE, taste.findViewById(R.id.progress_layout).getVisibility());
        screens.top(OnlinePlayListFragment.class);
    }
}
