/*
 * Shows LocalPlayListFragment for a custom playlist twice and checks that the iv_like_batch button
 * goes from VISIBLE to GONE. The first time downloads are allowed. The second time follows
 * ChannelManager fetching a config from StandInServer with download_enabled set to false. The
 * preference writes at the start fix every other input, so only the server's flag differs between
 * the two screens. The flag is put back in finally so that later tests see downloads enabled even
 * when this one fails.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalPlayListFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ChannelManager;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * When the server turns downloads off, the playlist screen no longer offers to download all.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSwitchTest {

    @Test
    public void theServerSwitchOffHidesDownloadAll() throws Exception {
        LikeFixture fixture = new LikeFixture();
        // an organic user whose player check passed: the server's switch alone decides
        PrefsUtils.setUserNat(true);
        PrefsUtils.putBoolean("REAL_PLAYER_PASS", true);
        PrefsUtils.putBoolean("DOWN_ENABLE", true);
        // Inserting fills in the key, so the parcelled list below refers to a stored row.
        PlayList playList = new PlayList(null, "Road", 0L, 0L, "", LocalPlayListType.CUSTOM, 0L);
        DataManager.getInstance().getDaoSession().getPlayListDao().insert(playList);
        Bundle args = new Bundle();
        // The fragment reads its list from this key; the same Bundle serves both fragments.
        args.putParcelable("FRAGMENT_BUNDLE", playList);
        LocalPlayListFragment before = new LocalPlayListFragment();
        before.setArguments(args);
        // Baseline: with downloads on, the batch button must show.
        assertEquals(View.VISIBLE, fixture.show(before).getView().findViewById(R.id.iv_like_batch).getVisibility());

        StandInServer.data().getAsJsonObject("config").addProperty("download_enabled", false);
        try {
            // The reload from the server completes asynchronously, so waitFor polls AppPreferences
            // until it reads false.
            ChannelManager.getInstance().updateDownloadEnable(fixture.app, true);
            waitFor(() -> !AppPreferences.isDownloadEnabled());
        } finally {
            StandInServer.data().getAsJsonObject("config").addProperty("download_enabled", true);
        }

        // A fresh fragment builds its view after the switch has changed.
        LocalPlayListFragment after = new LocalPlayListFragment();
        after.setArguments(args);
        assertEquals(View.GONE, fixture.show(after).getView().findViewById(R.id.iv_like_batch).getVisibility());
    }
}
