/*
 * A lock-screen player shown over the keyguard while music plays. launch starts it at most once
 * per lock, guarded by the static isLocked flag, which onStart, onStop and exitLocker also
 * maintain. Once the play service binds, the activity registers as the service's locker listener
 * and repaints title, artist, cover, favourite and play state on each music or player event. A
 * two-page ViewPager holds a slide page and the player page, and dragging far enough toward the
 * slide page calls exitLocker. In low-power mode the window stays on and fullscreen, and its alpha
 * or brightness is animated down 3 seconds after each show, restored by a double tap.
 */
package hello.free.music.offline.trending.music.iplay.locker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.LockerPagerBinding;
import hello.free.music.offline.trending.music.iplay.binding.LockerViewBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerActivity;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.receiver.BatteryMonitor;
import hello.free.music.offline.trending.music.iplay.receiver.TimeTickMonitor;
import hello.free.music.offline.trending.music.iplay.service.LockerService;
import hello.free.music.offline.trending.music.iplay.types.PlayerState;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;
import hello.free.music.offline.trending.music.iplay.util.WindowUtils;
import hello.free.music.offline.trending.music.iplay.util.ad.AdController;
import hello.free.music.offline.trending.music.iplay.util.ad.AdFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.raldeza.music.player.PlayerControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LockerActivity extends BasePlayerActivity<LockerPagerBinding> implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, LockerService.LockerListener, Observer {

    /**
     * Does nothing while isLocked is true, so repeated calls do not stack screens. With no
     * activity to start from, the intent runs in a new, cleared task; with one, SINGLE_TOP reuses
     * an instance already on top. The PendingIntent route is tried first, and a plain
     * startActivity is the fallback if that intent was cancelled. isLocked is set at once rather
     * than in onStart, so a second call made before onStart also returns early.
     */
    public static void launch(Context context, boolean low) {
        if (!isLocked) {
            // Prefers an activity resolved from the caller's context, then falls back to the
            // application's top activity.
            Activity activity = WindowUtils.getActivity(context);
            if (activity == null) {
                activity = HelloFreeMusicApplication.getInstance().getTopActivity();
            }

            PendingIntent pendingIntent;
            Intent intent;

            if (activity == null) {
                intent = new Intent(context, LockerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(LOW_POWER_MODE_KEY, low);
                pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            } else {
                intent = new Intent(activity, LockerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(LOW_POWER_MODE_KEY, low);
                pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            }

            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }

            isLocked = true;
        }
    }

    private static final String LOW_POWER_MODE_KEY = "low_power_mode_key";
    /**
     * Shared by every instance and by launch: true from launch or onStart until onStop or
     * exitLocker.
     */
    public static boolean isLocked = false;

    protected LockerViewBinding lockerViewBinding;
    private boolean isRtl;
    private Window window;
    private ValueAnimator animator;
    /**
     * Time of the previous ACTION_DOWN, used to detect a double tap. It is reset to 0 after a
     * double tap, so a third tap cannot pair with the second.
     */
    private long lastTapTime;
    private LockerTimeHeader slideController;
    /**
     * Read in onActivityResult for request 1009; when true and the service is not playing,
     * playback is toggled on when that request returns.
     */
    private boolean pendingSettingsResult;
    private Music currentMusic;
    private boolean lowPowerMode;

    private AdController adController;
    /**
     * True between onResume and onPause. Both ad tracking and ad start require it.
     */
    private boolean resumed = false;
    /**
     * Set from the ad controller only in initViews. It is cleared when a non-video item arrives or
     * on destroy, and nothing shown here sets it true again.
     */
    private boolean adEnabled = false;

    /**
     * Set true by showControls and false by hideControls. Each method returns early unless the
     * flag is in the state it expects, so the two alternate and neither restarts its animation
     * while the window is already in its target state.
     */
    private boolean controlsHidden = false;
    private Handler uiHandler = new Handler();
    /**
     * Posted by showControls 3000 ms after each show, and removed in onDestroy.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locker;
    }

    @Override
    protected void initViews() {
        isRtl = ServiceUtils.isRtl();

        window = getWindow();
        // Lets the window appear above the lock screen and dismiss a keyguard that is not secure.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Must run before the low-power check below and before setupViews, both of which read
        // lowPowerMode.
        readLowPowerMode();

        if (lowPowerMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setupViews();

        adController = AdFactory.create();
        adEnabled = adController.isEnabled(getApplicationContext());

        // Both monitors are Observables; update() tells them apart by source. Both observers are
        // removed again in onDestroy.
        TimeTickMonitor.getInstance(getApplicationContext()).addObserver(this);
        BatteryMonitor.getInstance(getApplicationContext()).addObserver(this);
    }

    @Override
    protected void onServiceBound() {
        // Registers this activity for the service's music and player callbacks, then paints the
        // current music at once instead of waiting for a change event.
        playService.setListener(this);
        updateMusicInfo(playService.getCurrentMusic());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In low-power mode each resume brightens the window and schedules the 3-second hide
        // again.
        showControls();

        PlayerPopupManager.getInstance().addPlayView(lockerViewBinding.playView);

        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the screen as up even when it was started some other way than launch.
        isLocked = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared once the screen is no longer visible, so a later launch can show it again.
        isLocked = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TimeTickMonitor.getInstance(getApplicationContext()).deleteObserver(this);
        BatteryMonitor.getInstance(getApplicationContext()).deleteObserver(this);

        // Dropping the header reference makes the time and text-size refreshes in onPlayerShown
        // and onPlayerHidden no-ops for the rest of teardown.
        if (slideController != null) {
            slideController = null;
        }

        if (playService != null) {
            playService.setListener(null);
        }

        if (adController != null) {
            adEnabled = false;
            adController.cancel();
            adController = null;
        }

        // Removes a pending hide so it cannot touch the window after destroy.
        uiHandler.removeCallbacks(hideRunnable);

        if (lowPowerMode) {
            sendBroadcast(new Intent("os.intent.action.LOW_POWER_CLOSED"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, the pending flag is cleared once request 1009 returns.
        if (requestCode == 1009) {
            if (pendingSettingsResult && playService != null && !playService.isPlaying()) {
                playService.togglePlayPauseFromNotify(true);
            }
            pendingSettingsResult = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // In RTL the pages are [slide, player] with page 1 showing. Dragging toward the slide page
        // reports position 0 with the offset falling from 1, so under 0.3 means mostly on the
        // slide page. In LTR the pages are [player, slide] from page 0, and an offset above 0.7
        // means the same.
        if (position == 0 && isRtl) {
            if (offset < 0.3) {
                exitLocker();
            }
        } else if (offset > 0.7) {
            exitLocker();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A second ACTION_DOWN within 300 ms of the previous one counts as a double tap; e.g. taps
        // at 1000 and 1250 ms differ by 250 and show the controls. Returning false leaves the
        // touch to the pager, so swiping still works.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long time = lastTapTime;
                lastTapTime = System.currentTimeMillis();
                if (lastTapTime - time < 300) {
                    lastTapTime = 0;
                    showControls();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play: {
                togglePlay();
                break;
            }
            case R.id.iv_next: {
                playNext();
                break;
            }
            case R.id.iv_prev: {
                playPrevious();
                break;
            }
            case R.id.iv_favorite: {
                toggleFavorite();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLocked() {
        // Finishes only when the service is idle or paused; otherwise the screen stays up.
        if (playService != null && (playService.isIdle() || playService.isPaused())) {
            finish();
        }
    }

    @Override
    public void onUnlocked() {

    }

    @Override
    public void onMusicChanged(Music music) {
        updateMusicInfo(music);

        // Ads run only for YouTube or local MP4 items; any other item turns them off for the life
        // of this activity, since only initViews turns them on.
        if (!isVideoType()) {
            adEnabled = false;
        } else {
            // Tracking also needs a non-null music and a resumed screen.
            if (adController != null && music != null && resumed && adEnabled) {
                adController.track(music, getApplicationContext());
            }
        }
    }

    @Override
    public void onPrepared() {
        lockerViewBinding.pageController.playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        lockerViewBinding.pageController.loadingView.setVisibility(View.INVISIBLE);

        // The current music is read without a null check, so this callback relies on the service
        // having a current item.
        Music music = playService.getCurrentMusic();
        boolean isServed = music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4;
        // For YouTube and local MP4 items the cover is hidden; other items keep it visible.
        lockerViewBinding.cover.setVisibility(isServed ? View.INVISIBLE : View.VISIBLE);

        // An ad starts only at position 0, so preparing at a non-zero position does not start one.
        if (adEnabled && adController != null && playService.getCurrentPosition() == 0 && resumed) {
            adController.start(System.currentTimeMillis());
            return;
        }
    }

    @Override
    public void onPlayerStart() {
        lockerViewBinding.pageController.playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        lockerViewBinding.pageController.loadingView.setVisibility(View.GONE);
        lockerViewBinding.pageController.playButton.setVisibility(View.VISIBLE);

        // Playback start cancels any ad that onPrepared started.
        if (adEnabled && adController != null) {
            adController.cancel();
            return;
        }
    }

    @Override
    public void onPlayListCleared() {
        lockerViewBinding.pageController.titleText.setText("");
    }

    @Override
    public void onPlayerInfo(PlayerControl mp, int what, int extra) {
        // Buffering start shows the loader and the preparing icon. Buffering end restores the icon
        // for the service's actual state rather than assuming it is playing.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                lockerViewBinding.pageController.loadingView.setVisibility(View.VISIBLE);
                lockerViewBinding.pageController.playButton.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                lockerViewBinding.pageController.loadingView.setVisibility(View.INVISIBLE);
                PlayerState state = playService.getPlayState();
                lockerViewBinding.pageController.playButton.setImageLevel(state.ordinal());
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // A TimeTickMonitor notice refreshes the time text through onPlayerShown; a BatteryMonitor
        // notice refreshes the text size through onPlayerHidden.
        if (o instanceof TimeTickMonitor) {
            onPlayerShown();
        } else if (o instanceof BatteryMonitor) {
            onPlayerHidden();
        }
    }

    private void readLowPowerMode() {
        Intent intent = getIntent();
        // Without an intent, lowPowerMode keeps its default of false.
        if (intent != null) {
            lowPowerMode = intent.getBooleanExtra(LOW_POWER_MODE_KEY, false);
        }
    }

    private void bindClickListeners() {
        lockerViewBinding.pageController.playButton.setOnClickListener(this);
        lockerViewBinding.pageController.prevButton.setOnClickListener(this);
        lockerViewBinding.pageController.nextButton.setOnClickListener(this);
        lockerViewBinding.pageController.playButton.setActivated(true);
    }

    public void onPlayerShown() {
        if (slideController != null) {
            slideController.refreshTime();
        }
    }

    public void onPlayerHidden() {
        if (slideController != null) {
            slideController.refreshTextSize();
        }
    }

    private void hideControls() {
        // Runs only in low-power mode, and only after a show has set the flag.
        if (!lowPowerMode || !controlsHidden) {
            return;
        }
        controlsHidden = false;
        animator = ValueAnimator.ofFloat(0.90f, 0.10f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams params = window.getAttributes();

                // On N and later the window alpha is animated from 0.90 to 0.10 over 500 ms with a
                // light dim; earlier versions animate screenBrightness over the same range
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    params.alpha = value;
                    params.dimAmount = 0.1f;
                    window.setAttributes(params);
                } else {
                    params.screenBrightness = value;
                    window.setAttributes(params);
                }
            }
        });
        animator.start();
    }

    private void showControls() {
        // Runs only in low-power mode, and only when not already shown.
        if (!lowPowerMode || controlsHidden) {
            return;
        }

        // Removing any earlier post first keeps a single hide pending, due 3000 ms from now.
        uiHandler.removeCallbacks(hideRunnable);
        uiHandler.postDelayed(hideRunnable, 3000);

        controlsHidden = true;

        animator = ValueAnimator.ofFloat(0.10f, 0.90f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams params = window.getAttributes();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    params.alpha = value;
                    // The reverse animation of hideControls, from 0.10 up to 0.90; here the dim
                    // amount is set to full instead of light.
                    params.dimAmount = 1;
                    window.setAttributes(params);
                } else {
                    params.screenBrightness = value;
                    window.setAttributes(params);
                }
            }
        });
        animator.start();
    }

    private void setupViews() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View slideView = inflater.inflate(R.layout.locker_slide_view, null);

        lockerViewBinding = LockerViewBinding.inflate(inflater, null);

        // Must exist before the onPlayerShown and onPlayerHidden calls below, which skip their
        // refresh when it is null.
        slideController = new LockerTimeHeader(lockerViewBinding);
        // Low-power mode hides the app name and shows the background view; normal mode does the
        // opposite.
        if (lowPowerMode) {
            lockerViewBinding.appName.setVisibility(View.INVISIBLE);
            lockerViewBinding.background.setVisibility(View.VISIBLE);
        } else {
            lockerViewBinding.appName.setVisibility(View.VISIBLE);
            lockerViewBinding.background.setVisibility(View.INVISIBLE);
        }

        bindClickListeners();

        // Sets the application name.
        PackageManager pm = getPackageManager();
        CharSequence label = getApplicationInfo().loadLabel(pm);
        if (label != null) {
            lockerViewBinding.appName.setText(label.toString());
        }

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            // Uses the system wallpaper as the pager's background.
            binding.getRoot().setBackground(wallpaperManager.getDrawable());
        } catch (Exception | NoClassDefFoundError e) {
            // A platform whose wallpaper service classes cannot load keeps the default background.
            e.printStackTrace();
        }

        // After this block, LTR gives [player, slide] and RTL keeps [slide, player]. The current
        // item set below is page 0 in LTR and page 1 in RTL, so the player page is the first one
        // shown in both directions.
        List<View> viewList = new ArrayList<>();
        viewList.add(slideView);
        viewList.add(lockerViewBinding.getRoot());
        if (!isRtl) {
            Collections.reverse(viewList);
        }

        ViewListPagerAdapter adapter = new ViewListPagerAdapter();
        adapter.setViews(viewList);
        binding.pager.setAdapter(adapter);
        if (isRtl) {
            binding.pager.setCurrentItem(1);
        } else {
            binding.pager.setCurrentItem(0);
        }
        binding.pager.addOnPageChangeListener(this);
        binding.pager.setOnTouchListener(this);

        // Draws the time and text size once now; later refreshes come through update().
        onPlayerShown();
        onPlayerHidden();

        lockerViewBinding.pageController.favoriteButton.setOnClickListener(this);
    }

    private void togglePlay() {
        if (playService != null) {
            playService.togglePlayPauseFromNotify(true);
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.playNext(true);
        }
    }

    private void playPrevious() {
        if (playService != null) {
            playService.playPrevious(true);
        }
    }

    private void updateMusicInfo(Music music) {
        // Called even before the service binds; loadCover itself ignores null music.
        loadCover(music);
        if (playService != null && music != null) {
            lockerViewBinding.pageController.titleText.setText(music.getShowTitle());
            lockerViewBinding.pageController.artistText.setText(music.getArtistName());

            if (playService.isPreparing()) {
                lockerViewBinding.pageController.loadingView.setVisibility(View.VISIBLE);
            }

            // The favourite state is read from DataManager on every update, so it matches the
            // stored list.
            lockerViewBinding.pageController.favoriteButton.setSelected(DataManager.getInstance().containsMusic(music));
            PlayerState state = playService.getPlayState();
            lockerViewBinding.pageController.playButton.setImageLevel(state.ordinal());
            boolean isServed = music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4;
            // For YouTube and local MP4 items the cover is hidden only while playing and shown
            // again when paused; other items always show it.
            if (isServed) {
                boolean isPlaying = playService.isPlaying();
                lockerViewBinding.cover.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            } else {
                lockerViewBinding.cover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Video type here means YouTube or local MP4. It returns false while the service is unbound or
     * has no current music.
     */
    public boolean isVideoType() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            return music != null && (music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4);
        }

        return false;
    }

    private void loadCover(Music music) {
        if (music == null) {
            return;
        }
        // Reloads only when the item differs by equals, so repeated updates for the same track do
        // not restart the load. Clearing first drops any earlier load into the view before the
        // crossfade load starts.
        if (currentMusic == null || !currentMusic.equals(music)) {
            currentMusic = music;
            lockerViewBinding.playView.setVisibility(View.VISIBLE);

            lockerViewBinding.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(this).clear(lockerViewBinding.cover);
            ImageLoader.with(this).load(CoverArtHelper.resolveCover(music))
                    .apply(ImageOptions.DEFAULT)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(lockerViewBinding.cover);
        }
    }

    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            MusicUtils.toggleFavorite(music);
            // Flips the button locally after the toggle rather than reading DataManager again.
            lockerViewBinding.pageController.favoriteButton.setSelected(!lockerViewBinding.pageController.favoriteButton.isSelected());
        }
    }

    /**
     * Clears isLocked and the service's locked state before finishing, so launch can show the
     * screen again on the next lock.
     */
    public void exitLocker() {
        if (slideController != null) {
            slideController = null;
        }

        isLocked = false;

        if (playService != null) {
            playService.setLocked(false);
        }

        finish();
    }
}
