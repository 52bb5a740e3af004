/*
 * Checks the Wi-Fi only guard on downloads. With the fixture reporting a mobile network, select
 * all followed by the batch action on LikeAllFragment must show a dialog, with no work queued and
 * no file written. Pressing the dialog's positive button then lets the download finish and turns
 * off the Wi-Fi only preference. The fragment gets its single song through newInstance, so select
 * all covers just that song.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.idle;
import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikeAllFragment;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

/**
 * With "Wi-Fi only" on and a mobile network, downloading asks first; nothing downloads until the
 * user accepts, which turns the setting off.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiOnlyTest {

    @Test
    public void onMobileDataNothingDownloadsUntilTheDialogIsAccepted() throws Exception {
        LikeFixture fixture = new LikeFixture();
        // The network type is set before the fragment acts, because the check runs when the
        // download is requested.
        fixture.network(ConnectivityManager.TYPE_MOBILE);
        Music song = LikeFixture.video("va06standin", "Northern Star");
        File file = new File(song.getDownloadPath());

        LikeAllFragment screen = fixture.show(LikeAllFragment.newInstance(new ArrayList<>(Collections.singletonList(song))));
        // select_all then delete_selected_parent is this screen's batch action; here it asks for
        // the selection to be downloaded.
        screen.getView().findViewById(R.id.select_all).performClick();
        screen.getView().findViewById(R.id.delete_selected_parent).performClick();
        // Draining the main looper lets the dialog show before it is fetched as the latest dialog.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No pending work and no file together show that nothing started while the dialog waits.
        assertFalse(MusicDownloadEngine.getInstance().hasPendingWork());
        assertFalse(file.exists());

        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> file.exists() && song.isDownloaded());
        assertFalse(AppPreferences.isWifiDownloadOnly());
    }
}
