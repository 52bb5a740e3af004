package hello.free.music.offline.trending.music.iplay.settings;

import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.CropImageFragment;
import hello.free.music.offline.trending.music.iplay.play.PlayBannerActivity;
import hello.free.music.offline.trending.music.iplay.play.PlayerBannerFragment;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.theme.adapter.ThemeSelectAdapter;
import hello.free.music.offline.trending.music.iplay.theme.fragment.BlurImageFragment;
import hello.free.music.offline.trending.music.iplay.theme.fragment.ThemeFragment;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The theme screen, opened from the Me tab over the player, with the server's themes.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayBannerActivity activity;
    private ThemeFragment themes;

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any MainActivity asks it for themes.
        StandInServer.start();
    }

    @Before
    public void openThemes() throws Exception {
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigator starts PlayBannerActivity instead of adding the fragment to main; the started
        // intent is taken from main's shadow.
        Navigator.openFragmentInPlayBanner(main, ThemeFragment.class, null);
        activity = Robolectric.buildActivity(PlayBannerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        themes = activity.findFragment(ThemeFragment.class);
        // waitFor keeps running the main looper while the theme list is filled from another
        // thread.
        waitFor(() -> adapter().getData().size() > WallpaperUtils.gradientColors.length + 1);
    }

    @Test
    public void pickingAThemeChangesThePlayerBackground() throws Exception {
        View player = activity.findFragment(PlayerBannerFragment.class).getView().findViewById(R.id.guideline1);
        // The background that changes belongs to guideline1's parent, not the guideline itself.
        View background = (View) player.getParent();
        Drawable before = background.getBackground();

        // indexOf finds the gradient through CustomTheme.equals, built from the same colour value
        // twice.
        int position = adapter().getData().indexOf(new CustomTheme(WallpaperUtils.gradientColors[1], WallpaperUtils.gradientColors[1]));
        row(position).performClick();
        // The preference changes during the click; the drawable changes later, hence the wait
        // below.
        assertEquals(WallpaperUtils.gradientColors[1], AppPreferences.getCurrentThemeUrl());
        // Compares Drawable references, so any new drawable counts as a change.
        waitFor(() -> background.getBackground() != before);
    }

    @Test
    public void aPhotoGoesThroughCropAndBlurToANewTheme() throws Exception {
        File photo = dir.newFile("photo.png");
        // A real 90x160 PNG on disk, so the app can decode it like a picked photo.
        ImageIO.write(new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the picture is loaded, cropped and saved where it is subscribed; results reach the main looper
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());

        activity.findViewById(R.id.theme_header).performClick();
        // The header click starts a pick intent for a result; the test answers it with the photo's
        // file uri, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Delivers the result on the main looper so the crop screen gets added.
        idle();

        CropImageFragment crop = activity.findFragment(CropImageFragment.class);
        crop.getView().findViewById(R.id.set_wallpaper).performClick();
        // The blur screen is added only after the crop has been saved.
        waitFor(() -> activity.findFragment(BlurImageFragment.class) != null);
        activity.findFragment(BlurImageFragment.class).getView().findViewById(R.id.set_wallpaper).performClick();
        // The new custom theme is put at the head of the list.
        waitFor(() -> "CUSTOM_THEME_NAME".equals(adapter().getData().get(0).getName()));

        CustomTheme added = adapter().getData().get(0);
        assertEquals("CUSTOM_THEME_NAME", added.getName());
        assertEquals(added.getUrl(), AppPreferences.getCurrentThemeUrl());
        // The url is a local file path, and that file must hold the saved image.
        assertTrue(new File(added.getUrl()).length() > 0);
    }

    @After
    public void resetSchedulers() {
        // RxJavaHooks is global state; resetting gives later tests the real io scheduler back.
        RxJavaHooks.reset();
    }

    private ThemeSelectAdapter adapter() {
        RecyclerView list = themes.getView().findViewById(R.id.recyclerView);
        return (ThemeSelectAdapter) list.getAdapter();
    }

    /** The row of a theme, scrolled into view; the header row comes first. */
    private View row(int position) {
        RecyclerView list = themes.getView().findViewById(R.id.recyclerView);
        // Adapter positions are shifted by one because the header is row 0.
        list.scrollToPosition(position + 1);
        // Measuring and laying out at 1080x400 after the scroll makes the list bind the rows near
        // that position, so the holder lookup below can find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }
}
