/*
 * Each test builds a fresh MainActivity after clearing preferences and turning off the first-use
 * flag. The tests then work the real widgets: they select every bottom-navigation item and check
 * which child fragment of MainFragment is visible and resumed, and they expand the player sheet
 * and press back twice.
 */
package hello.free.music.offline.trending.music.iplay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.HomeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LibraryFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MeFragment;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchRecommendFragment;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * The main screen: four tabs driven by the bottom navigation, and back closing the player sheet
 * before it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Rebuilt before every test; only the preferences object outlives a test, which is why setup
     * clears it.
     */
    private MainActivity activity;

    @Before
    public void startMain() {
        // Not the first use: no taste picker over the tabs. (PrefsUtils keeps its preferences
        // object across the tests of this class.)
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posts made during setup, such as fragment transactions, before the tests look
        // up fragments.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bottomNavigationShowsEachTab() {
        MainFragment main = activity.findFragment(MainFragment.class);
        ViewPager pager = main.getView().findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Parallel arrays: item i must show tabs[i]. Home comes last, so it is reached by
        // switching from another tab rather than by the start state.
        int[] items = {R.id.navigation_search, R.id.navigation_library, R.id.navigation_me, R.id.navigation_home};
        Class<?>[] tabs = {SearchRecommendFragment.class, LibraryFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            ShadowLooper.idleMainLooper();
            // Defaults to the first fragment, then takes the last one whose user-visible hint is
            // true, since the pager keeps neighbouring pages attached with the hint false.
            Fragment shown = main.getChildFragmentManager().getFragments().get(0);
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f.getUserVisibleHint()) {
                    shown = f;
                }
            }
            assertEquals(tabs[i], shown.getClass());
            // isResumed rules out a page that is only attached and kept by the pager.
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void backCollapsesExpandedPlayerFirst() {
        // The player sheet's behavior is taken from the view with id banner.
        BottomSheetBehavior sheet = BottomSheetBehavior.from(activity.findViewById(R.id.banner));
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // A second of looper time lets the sheet settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // With the sheet expanded, back only collapses it and the activity keeps running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(activity.isFinishing());

        // With the sheet collapsed, the same call finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
