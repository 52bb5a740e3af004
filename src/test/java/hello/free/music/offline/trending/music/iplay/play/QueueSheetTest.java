/*
 * Checks PlayingBottomFragment against PlayService's queue. Three songs are queued and playing,
 * and the sheet is shown from a bare FragmentActivity. Its RecyclerView is measured and laid out
 * by hand each time rows are counted. Removing the second row must leave songs one and three in
 * order in the service. The clear button must empty the queue and leave the service idle.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The queue sheet lists PlayService's queue; its remove button drops one song and its clear button
 * empties the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueSheetTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void removeDropsTheRowsSongAndClearEmptiesTheQueue() throws Exception {
        List<Music> songs = Arrays.asList(song("One", MusicType.LOCAL_MP3, dir.newFile("one.wav")),
                song("Two", MusicType.LOCAL_MP3, dir.newFile("two.wav")),
                song("Three", MusicType.LOCAL_MP3, dir.newFile("three.wav")));
        service = startService(new PlayTests.Recorder());
        service.setPlayList(songs);
        // Lets the first song start before the sheet opens, so the sheet lists a queue that is
        // already playing.
        waitFor(service::isPlaying);

        // A plain support FragmentActivity is enough to host the sheet's dialog. setup runs it to
        // resumed, so show can commit the fragment.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        PlayingBottomFragment sheet = PlayingBottomFragment.newInstance();
        sheet.show(host.getSupportFragmentManager());
        // getDialog stays null until the fragment transaction runs, so it is checked before
        // laidOut dereferences it. Three children means every queued song has a row.
        waitFor(() -> sheet.getDialog() != null && laidOut(sheet).getChildCount() == 3);

        RecyclerView list = laidOut(sheet);
        // Adapter position 1 must hold Two, the middle song, as the assertion on the next line
        // requires.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_remove).performClick();
        // Checked at once without waiting, so the click must update the service's list
        // synchronously.
        assertEquals(Arrays.asList(songs.get(0), songs.get(2)), service.getPlayList());
        // The row count is polled, because the views follow the adapter change only after a later
        // layout.
        waitFor(() -> laidOut(sheet).getChildCount() == 2);

        sheet.getDialog().findViewById(R.id.iv_clear).performClick();
        // Both checks come straight after the click, so clearing must empty the queue and idle the
        // player within the click itself.
        assertTrue(service.getPlayList().isEmpty());
        assertTrue(service.isIdle());
        controller.pause().stop().destroy();
    }

    /**
     * RecyclerView adds child views only during layout. The list is therefore measured and laid
     * out at a fixed 1080 by 1200 pixels on every call, before its children are counted or looked
     * up.
     */
    private static RecyclerView laidOut(PlayingBottomFragment sheet) {
        RecyclerView list = sheet.getDialog().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }
}
