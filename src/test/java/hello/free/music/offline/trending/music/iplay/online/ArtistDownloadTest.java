/*
 * Walks from the artist list to one artist's songs tab on a running StandInServer, then checks
 * both download paths. The setup grants storage and network-state permissions, reports a connected
 * Wi-Fi network through Robolectric shadows, and turns the download pref on, all before the first
 * screen opens. The test then waits for the six songs, opens the download-all screen and checks it
 * offers all of them, goes back, and taps one row's download button until LocalDownloadRepository
 * lists that song. Every wait polls with waitFor, because the lists fill asynchronously from the
 * server.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.tap;
import static hello.free.music.offline.trending.music.iplay.online.OnlineScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.engine.LocalDownloadRepository;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikeAllFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistListFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OnlineArtistSongsFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * On an artist's songs tab a row's download button puts that song in the download list, and the
 * floating download button opens the download-all screen with the artist's songs.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistDownloadTest {

    @Test
    public void artistSongsAreDownloadedOneOrAll() throws Exception {
        StandInServer.start();
        OnlineScreens screens = OnlineScreens.open(false);
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted, the download path does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        // Makes the active network a connected Wi-Fi network, for code that checks network state
        // before downloading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the server's download switch, as the stand-in turns it on
        PrefsUtils.putBoolean("DOWN_ENABLE", true);

        Navigator.openOnlineArtistList(screens.activity);
        View artists = screens.top(OnlineArtistListFragment.class).getView();
        // The artist list loads from the server, so the test waits for the row before tapping it.
        waitFor(() -> OnlineScreens.withText(artists, "Aria Stone") != null);
        tap(OnlineScreens.row(artists, "Aria Stone"));
        OnlineArtistSongsFragment songsTab = screens.top(OnlineArtistFragment.class).findChildFragment(OnlineArtistSongsFragment.class);
        @SuppressWarnings("unchecked")
        List<Music> songs = ((BaseQuickAdapter<Music, ?>) ((RecyclerView) songsTab.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
        // This artist has six songs in the server's data, so six rows means the tab has loaded.
        waitFor(() -> songs.size() == 6);

        tap(songsTab.getView().findViewById(R.id.floating_download));
        @SuppressWarnings("unchecked")
        List<Music> offered = ((BaseQuickAdapter<Music, ?>) ((RecyclerView) screens.top(LikeAllFragment.class).getView()
                .findViewById(R.id.recyclerView)).getAdapter()).getData();
        // containsAll compares with Music.equals, so the download-all screen must offer songs
        // equal to those on the tab.
        waitFor(() -> offered.containsAll(songs));
        // Going back closes the download-all screen. idle() lets the fragment transaction finish
        // so the songs tab's rows can be tapped again.
        screens.top(LikeAllFragment.class).handleBackPress();
        OnlineScreens.idle();

        Music song = songs.get(1);
        // The row is found by its show title, and on this tab its iv_like view is the download
        // button.
        tap(OnlineScreens.row(songsTab.getView(), song.getShowTitle()).findViewById(R.id.iv_like));
        // loadAll() is an Observable, and toBlocking().first() takes its first emitted list. The
        // check is repeated until that list contains the song by Music.equals.
        waitFor(() -> new LocalDownloadRepository().loadAll().toBlocking().first().contains(song));
    }
}
