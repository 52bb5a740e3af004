package hello.free.music.offline.trending.music.iplay.settings;

import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlinePlayListFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.youtube.YouTubeImportManager;

/**
 * "Import from YouTube" on the Me tab with a Google account on the phone; the stand-in server
 * answers the YouTube Data API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {YouTubeImportTest.PlayServices.class, YouTubeImportTest.AccountTokens.class})
public class YouTubeImportTest {

    /** Google Play services on the phone. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Always reports Play services present, so the import takes the path that needs them.
            return ConnectionResult.SUCCESS;
        }
    }

    /** Google's token service: an OAuth token for each account of the phone. */
    @Implements(GoogleAuthUtil.class)
    public static class AccountTokens {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            // The token is just "token-of-" plus the account name, with no network call.
            return "token-of-" + accountName;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Once for the class, before any import reaches it.
        StandInServer.start();
    }

    @Before
    public void signedInPhone() throws Exception {
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        // The app may list accounts once GET_ACCOUNTS is granted; a single com.google account is
        // added.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        // a new start of the app: the import is set up against the stand-in server
        Field instance = YouTubeImportManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void importAddsMyPlaylistsToTheLibraryAndOpensTheFirst() throws Exception {
        MainActivity activity = importDialog();
        // OK with the default selection imports both playlists, in the order the assertion lists
        // them.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertImported(activity, "My Road Trip", "My Focus Songs");
    }

    @Test
    public void theAllRowUnchecksEveryPlaylistAndOnlyTheOnesTickedAgainAreImported() throws Exception {
        MainActivity activity = importDialog();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Child 0 is the All row; clicking it unchecks every playlist.
        rows.getChildAt(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // With nothing ticked, OK does not close the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Child 2 is the second playlist, so only "My Focus Songs" is imported. These indexes
        // count laid-out children, so the rows must be on screen.
        rows.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertImported(activity, "My Focus Songs");
    }

    private MainActivity importDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        idle();
        activity.findFragment(MainFragment.class).findChildFragment(MeFragment.class).getView().findViewById(R.id.me_youtube_import).performClick();
        // The account chooser was started for a result. It is answered with KEY_ACCOUNT_NAME, as
        // the system chooser would answer.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private void assertImported(MainActivity activity, String... names) throws Exception {
        // The playlist screen opening marks the end of the import.
        waitFor(() -> activity.findFragment(OnlinePlayListFragment.class) != null);
        List<String> imported = new ArrayList<>();
        for (OnlinePlayList list : DataManager.getInstance().getDaoSession().getOnlinePlayListDao().queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).list()) {
            imported.add(list.getPlayListName());
            // Each stored list must also be reported by DataManager as present.
            assertTrue(DataManager.getInstance().containsOnlinePlayList(list));
        }
        // Order matters: the rows must come back in the order the names are given.
        assertEquals(Arrays.asList(names), imported);
        // The opened screen must be the first imported playlist.
        IPlayList opened = activity.findFragment(OnlinePlayListFragment.class).getArguments().getParcelable("FRAGMENT_BUNDLE");
        assertEquals(names[0], opened.getDisPlayName());
    }
}
