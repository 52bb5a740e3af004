/*
 * Shows the current track full screen with the display kept awake, and mirrors the bound play
 * service's callbacks onto a title, times, two progress bars, a play icon and a cover image. A
 * touch layer toggles an overlay of controls. Each time the overlay is shown, a 2000 ms hide is
 * posted through hideRunnable. While locked, the overlay shows only the lock icon and back presses
 * are refused with a toast. Dragging the main seek bar sets a flag that stops service progress
 * ticks from moving it; the seek is sent to the service on release. The favorite icon is read from
 * DataManager when a track is bound and again on the favorite database event.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerActivity;
import hello.free.music.offline.trending.music.iplay.binding.ContentFrameBinding;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.types.PlayerState;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.TimeUtils;
import hello.free.music.offline.trending.music.iplay.util.WindowUtils;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Player will set fullscreen flag and keep light on.
 */
public class FullScreenActivity extends BasePlayerActivity<ContentFrameBinding> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Whether the overlay is currently shown; showControls and onUnlocked change views only when
     * this says the opposite state, so it must match what is on screen.
     */
    private boolean controlsVisible;
    /**
     * When true, showing the overlay reveals only the lock icon, hiding it leaves the mini
     * progress and window flags alone, and handleBackPress shows a toast instead of leaving.
     */
    private boolean locked;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    /**
     * True from the start to the end of a drag on the main seek bar; onProgressUpdate skips its
     * updates while it is set so service ticks do not pull the thumb from under the finger.
     */
    private boolean seeking;
    /**
     * Progress value last written to the current-time text; onProgressChanged ignores moves
     * smaller than 1000 from it, and bindMusic resets it to 0 for each new track.
     */
    private int lastProgress;

    /**
     * Posted on the touch layer by showControls; running it hides the overlay through onUnlocked.
     */
    protected final Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            onUnlocked();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible; a NoSuchMethodError from the call is
        // swallowed so setupViews still runs.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (NoSuchMethodError e){}
        setupViews();
    }

    @Override
    public void handleBackPress() {
        // While locked the back key does nothing but show the unlock hint.
        if (locked) {
            Toast.makeText(getApplicationContext(), R.string.tips_fullscreen_unlock, Toast.LENGTH_SHORT).show();
            return;
        }
        super.handleBackPress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exit and back buttons share one path through onBackPressed.
            case R.id.iv_exit:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_lock:
                toggleLock();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_play:
                playOrPause();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_favorites:
                toggleFavorite();
                break;
        }
    }

    @Override
    protected void onServiceBound() {
        // The service's view is attached to leftFrame only when a track is loaded, playing or
        // paused, before the track's details are bound.
        if (playService.isPaused() || playService.isPlaying()) {
            refreshCoverArt();
        }

        bindMusic(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        bindMusic(music);
    }

    @Override
    public void onPrepared() {
        // Both bars use the service's duration as max and its position as progress, so their
        // values are directly comparable and the current-time text starts from the start label.
        binding.includedToolbar.seekBar.setMax(playService.getDuration());
        binding.includedToolbar.seekBar.setProgress(playService.getCurrentPosition());
        binding.includedToolbar.tvCurrentTime.setText(R.string.play_time_start);
        binding.includedToolbar.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        binding.includedToolbar.miniProgress.setProgress(playService.getCurrentPosition());
        binding.includedToolbar.miniProgress.setMax(playService.getDuration());
        binding.includedToolbar.loadingView.setVisibility(View.INVISIBLE);
        binding.includedToolbar.ivPlay.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        // getCurrentMusic() is dereferenced without a null check, so this callback relies on a
        // track still being set.
        boolean isYouTube = playService.getCurrentMusic().getMusicType() == MusicType.YOUTUBE;
        // Once prepared, a YouTube track hides the cover image; other types keep it shown.
        binding.logoImage.setVisibility(isYouTube ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayerStart() {
        binding.includedToolbar.ivPlay.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.includedToolbar.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressUpdate(int progress) {
        if (!seeking) {
            // The max is 0 when bindMusic ran while nothing was playing, so the first tick fills
            // in the max and total time. For example, if binding happened during preparation and
            // duration is 215000, this sets both bars to max 215000 before applying the tick.
            if (binding.includedToolbar.seekBar.getMax()<=0){
                binding.includedToolbar.seekBar.setMax(playService.getDuration());
                binding.includedToolbar.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
                binding.includedToolbar.miniProgress.setMax(playService.getDuration());
            }

            binding.includedToolbar.seekBar.setProgress(progress);
            binding.includedToolbar.miniProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero percent is ignored so an earlier buffered mark is not wiped.
        if (percent>0){
            // Secondary progress is scaled from percent to the seek bar's range, e.g. max 200000
            // at 50 percent gives 100000; the mini bar uses the same seek-bar max.
            binding.includedToolbar.seekBar.setSecondaryProgress(binding.includedToolbar.seekBar.getMax() * percent / 100);
            binding.includedToolbar.miniProgress.setSecondaryProgress(binding.includedToolbar.seekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onPlayerPause() {
        super.onPlayerPause();
        // Pausing re-attaches leftFrame to the service in addition to the base class handling.
        refreshCoverArt();
    }

    private void refreshCoverArt() {
        if (playService != null) {
            playService.attachView(binding.leftFrame);
        }
    }

    @Override
    public void onPlayListCleared() {
        binding.includedToolbar.ivFavorites.setSelected(false);
        binding.includedToolbar.tvTitle.setText("");
        binding.includedToolbar.seekBar.setProgress(0);
        binding.includedToolbar.seekBar.setSecondaryProgress(0);
        // With no playlist left there is nothing to show, so the labels are reset and the screen
        // closes.
        finish();
    }

    @Override
    public void onPlayerInfo(PlayerControl mp, int state, int extra) {

        switch (state) {
            // buffering started
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.includedToolbar.loadingView.setVisibility(View.VISIBLE);
                binding.includedToolbar.ivPlay.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            // buffering finished
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.includedToolbar.loadingView.setVisibility(View.INVISIBLE);
                // After buffering the icon reflects the service's real state rather than assuming
                // playback resumed.
                binding.includedToolbar.ivPlay.setImageLevel(playService.getPlayState().ordinal());
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.includedToolbar.seekBar) {
            // Throttles the time label: with lastProgress 5000, progress 5600 is skipped and 6000
            // updates it; abs lets backward jumps of 1000 or more through as well.
            if (Math.abs(progress-lastProgress)<1000){
                return;
            }
            binding.includedToolbar.tvCurrentTime.setText(TimeUtils.formatMinutesSeconds(progress));
            lastProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.includedToolbar.seekBar) {
            seeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) {
            return;
        }

        // Clears the drag flag before seeking; with no track playing or paused there is nothing to
        // seek in, so the thumb snaps back to 0.
        if (seekBar == binding.includedToolbar.seekBar) {
            seeking = false;
            if (playService.isPlaying() || playService.isPaused()) {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        if (playService != null) {
            Music music = playService.getCurrentMusic();

            // Only the favourite event updates the icon. A null current track is passed to
            // containsMusic as is.
            if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.includedToolbar.ivFavorites.setSelected(DataManager.getInstance().containsMusic(music));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The play button delegates only to the service's resume call.
     */
    private void playOrPause() {
        if (playService != null) {
            playService.resume();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    private void playPrevious() {
        if (playService != null) {
            playService.previous();
        }
    }

    /**
     * Needs a current track; with none, a toast reports the empty list and nothing is toggled.
     */
    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            // toggle favorite state
            MusicUtils.toggleFavorite(music);
            // update ui
            binding.includedToolbar.ivFavorites.setSelected(!binding.includedToolbar.ivFavorites.isSelected());
        }
    }

    /**
     * Called from onCreate after the superclass has run. It sets fullscreen and immersive mode,
     * wires every control to this activity, and shows the overlay once with the usual 2000 ms
     * auto-hide.
     */
    private void setupViews() {
        // Set fullscreen flag.
        WindowUtils.setFullscreen(this, true, true);
        // Apply immersive flag.
        WindowUtils.setImmersive(this);

        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_out);

        binding.includedToolbar.touchLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for each touch event on the layer. If the overlay is visible it is hidden
                // at once; otherwise it is shown with a 2000 ms auto-hide. Returning false leaves
                // the event unconsumed.
                if (controlsVisible) {
                    onUnlocked();
                } else {
                    showControls(2000);
                }

                return false;
            }
        });

        binding.includedToolbar.ivPlay.setOnClickListener(this);
        binding.includedToolbar.ivPrev.setOnClickListener(this);
        binding.includedToolbar.ivNext.setOnClickListener(this);
        binding.includedToolbar.ivFavorites.setOnClickListener(this);
        binding.includedToolbar.ivLock.setOnClickListener(this);
        binding.includedToolbar.ivExit.setOnClickListener(this);
        binding.includedToolbar.ivBack.setOnClickListener(this);
        binding.includedToolbar.seekBar.setOnSeekBarChangeListener(this);

        // Show controls at first.
        showControls(2000);
    }

    /**
     * Shows the overlay if hidden; while unlocked the full controls appear and the mini progress
     * bar is hidden, since the full seek bar replaces it. Any pending hide is removed first so
     * only one is ever queued; a hideDelay of 0 keeps the overlay until something else hides it.
     */
    private void showControls(int hideDelay) {
        if (!controlsVisible) {
            binding.includedToolbar.ivLock.setVisibility(View.VISIBLE);

            if (!locked) {
                showControlViews();
            }
            if (!locked) {
                binding.includedToolbar.miniProgress.setVisibility(View.GONE);
                binding.includedToolbar.miniProgress.startAnimation(fadeOutAnim);
            }
            controlsVisible = true;
        }

        binding.includedToolbar.touchLayer.removeCallbacks(hideRunnable);
        if (hideDelay!=0) {
            binding.includedToolbar.touchLayer.postDelayed(hideRunnable, hideDelay);
        }
    }

    /**
     * Hides the overlay. When unlocked it also hides the full controls, re-applies the fullscreen
     * and immersive flags, and brings back the mini progress bar.
     */
    public void onUnlocked() {
        if (controlsVisible) {
            binding.includedToolbar.ivLock.setVisibility(View.GONE);
            if (!locked) {
                hideControlViews();
                WindowUtils.setFullscreenFlag(this);
                WindowUtils.setImmersive(this);
            }
            if (!locked) {
                binding.includedToolbar.miniProgress.setVisibility(View.VISIBLE);
                binding.includedToolbar.miniProgress.startAnimation(fadeInAnim);
            }
            controlsVisible = false;
        }
    }

    private void showControlViews() {
        binding.includedToolbar.bottomBar.setVisibility(View.VISIBLE);
        binding.includedToolbar.bottomBar.startAnimation(fadeInAnim);
        binding.includedToolbar.topBar.setVisibility(View.VISIBLE);
        binding.includedToolbar.topBar.startAnimation(fadeInAnim);
        binding.includedToolbar.centerControls.startAnimation(fadeInAnim);
        binding.includedToolbar.centerControls.setVisibility(View.VISIBLE);
        binding.includedToolbar.ivFavorites.setVisibility(View.VISIBLE);
    }

    private void hideControlViews() {
        binding.includedToolbar.topBar.setVisibility(View.GONE);
        binding.includedToolbar.topBar.startAnimation(fadeOutAnim);
        binding.includedToolbar.bottomBar.setVisibility(View.GONE);
        binding.includedToolbar.bottomBar.startAnimation(fadeOutAnim);
        binding.includedToolbar.centerControls.setVisibility(View.INVISIBLE);
        binding.includedToolbar.centerControls.startAnimation(fadeOutAnim);
        binding.includedToolbar.ivFavorites.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlocking clears controlsVisible so showControls redraws the full controls even if the lock
     * icon was already showing. Locking calls onUnlocked while locked is still false, so the full
     * controls are hidden first; setting locked first would leave them on screen.
     */
    private void toggleLock() {
        if (locked) {
            locked = false;
            controlsVisible = false;
            showControls(2000);

            binding.includedToolbar.ivLock.setSelected(false);
            Toast.makeText(getApplicationContext(), R.string.common_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // hide controls
            onUnlocked();

            locked = true;

            binding.includedToolbar.ivLock.setSelected(true);
            Toast.makeText(getApplicationContext(), R.string.common_locked, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears any earlier request on the image view so an older cover cannot arrive late. It skips
     * the memory cache, decodes to RGB_565 to use less memory per pixel, cross-fades in, and shows
     * the background colour on error.
     */
    private void loadCover(Music music) {
        ImageLoader.with(this).clear(binding.logoImage);

        ImageLoader.with(this)
                .load(CoverArtHelper.resolveCover(music))
                .apply(new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .error(R.color.background_color))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.logoImage);
    }

    /**
     * Does nothing without a bound service or a track. Unless the service is playing, both bars
     * get max 0 and progress 0; a paused track still shows its duration as total time. onPrepared
     * or onProgressUpdate later restores the max.
     */
    private void bindMusic(Music music) {
        if (playService == null || music == null) {
            return;
        }

        binding.includedToolbar.tvTitle.setText(music.getShowTitle());

        lastProgress = 0;
        binding.includedToolbar.tvCurrentTime.setText(R.string.play_time_start);
        binding.includedToolbar.seekBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        binding.includedToolbar.seekBar.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
        binding.includedToolbar.miniProgress.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
        binding.includedToolbar.seekBar.setSecondaryProgress(0);
        binding.includedToolbar.miniProgress.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        if (playService.isPlaying() || playService.isPaused()) {
            binding.includedToolbar.tvTotalTime.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        } else {
            binding.includedToolbar.tvTotalTime.setText(R.string.play_time_start);
        }
        // The loading view is only shown here; onPrepared, onPlayerStart and the buffering-end
        // info hide it.
        if (playService.isPreparing()) {
            binding.includedToolbar.loadingView.setVisibility(View.VISIBLE);
        }

        binding.includedToolbar.ivPlay.setImageLevel(playService.getPlayState().ordinal());

        binding.includedToolbar.ivFavorites.setSelected(DataManager.getInstance().containsMusic(music));

        loadCover(music);

        // A YouTube cover is hidden only while playing; other types always show it.
        if (music.getMusicType() == MusicType.YOUTUBE) {
            boolean playing = playService.isPlaying();
            binding.logoImage.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.logoImage.setVisibility(View.VISIBLE);
        }
    }
}
