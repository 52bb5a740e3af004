/*
 * Floating mini player window for the service's current track. It inflates a layout with play,
 * next and close buttons, a progress spinner and a cover thumbnail, and keeps them in step with
 * the PlayService callbacks it registers for in the constructor. PlayerPopupManager builds it,
 * passes in the WindowManager and layout params through attachWindow, and adds it to the screen.
 * Dragging then moves the window by rewriting those params, and a short tap calls
 * Navigator.showNowPlayingNotification. The buttons forward to the service's resume, next and
 * exit, the spinner follows preparing and buffering, and the thumbnail hides for video tracks
 * while they play.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;
import hello.free.music.offline.trending.music.iplay.types.PlayerState;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.service.PlayServiceCallback;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.types.FloatMode;

@SuppressLint("ViewConstructor")
public class FloatPlayView extends FrameLayout implements View.OnClickListener, PlayServiceCallback {

    /**
     * Last track whose cover was loaded; bindMusic compares against it so the same cover is not
     * loaded again.
     */
    private Music music;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private int screenWidth;
    private int screenHeight;

    /**
     * Window origin and raw touch point recorded on ACTION_DOWN; each ACTION_MOVE offsets that
     * origin by how far the finger has moved since then.
     */
    private int startX;
    private int startY;
    private float touchX;
    private float touchY;
    /**
     * Time of the last ACTION_DOWN in milliseconds, used on ACTION_UP to tell a tap from a longer
     * press.
     */
    private long pressTime = 0L;

    /**
     * Saved float position; PlayerPopupManager treats -1 as unset and then places the window at
     * the right edge, half its own height from the top.
     */
    private float floatX = -1;
    private float floatY = -1;

    private ProgressBar progressBar;
    private ImageView playButton;
    private ImageView thumbView;

    private ViewGroup playView;
    private PlayService playService;
    private final View contentView;

    public FloatPlayView(Context context, PlayService service) {
        super(context);
        playService = service;
        playService.addPlayerListener(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_player_layout, this, false);
        // initViews must run after inflation because it looks up the child views and at once
        // replays the current track and loading state into them.
        initViews();
        readScreenSize();
    }

    private void initViews() {
        playView = (ViewGroup) contentView.findViewById(R.id.play_view);
        playButton = (ImageView) contentView.findViewById(R.id.play_button);
        thumbView = (ImageView) contentView.findViewById(R.id.thumb);
        playButton.setOnClickListener(this);
        contentView.findViewById(R.id.next_button).setOnClickListener(this);
        contentView.findViewById(R.id.close_button).setOnClickListener(this);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);

        // Brings the new views up to date with the track the service already has, instead of
        // waiting for the next callback.
        onMusicChanged(playService.getCurrentMusic());
        updateLoading(PlayerPopupManager.getInstance().getState());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(contentView, 0, layoutParams);
    }

    public void updateLoading(FloatMode floatMode) {
        if (playService != null && playService.isPreparing()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be called before the first touch: onTouchEvent reads and rewrites these params
     * directly, and they are the same object the manager hands to WindowManager.
     */
    public void attachWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    /**
     * Only ever makes the thumbnail visible, and only while nothing is playing; it never hides it.
     */
    public void showThumbnail() {
        if (playService != null && !playService.isPlaying()) {
            thumbView.setVisibility(View.VISIBLE);
        }
    }

    private void readScreenSize() {
        screenWidth = DensityUtil.getScreenWidth();
        screenHeight = DensityUtil.getScreenHeight();
    }

    /**
     * Tracks whether the window is on screen, so drags do not call updateViewLayout on a view the
     * WindowManager does not hold, which would throw.
     */
    private boolean attached = false;

    /**
     * Returning true for down, move and up keeps this view receiving the rest of the gesture;
     * other actions, such as cancel, fall through to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = layoutParams.x;
                startY = layoutParams.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                pressTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // For example, a window at x=100 touched at rawX=300 and dragged to rawX=350 moves
                // to x=150. With a 1080-pixel screen and a 400-pixel-wide view, x is clamped to
                // 0..680, so the window stays fully on screen.
                int x = (int) (startX + (event.getRawX() - touchX));
                int y = (int) (startY + (event.getRawY() - touchY));

                if (x < 0) {
                    x = 0;
                }
                if (x > screenWidth - getWidth()) {
                    x = screenWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                }
                if (y > screenHeight - getHeight()) {
                    y = screenHeight - getHeight();
                }

                // Skips the window update when clamping left the position unchanged.
                if (layoutParams.x != x || layoutParams.y != y) {
                    layoutParams.x = x;
                    layoutParams.y = y;
                    if (attached) {
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A press shorter than 150 ms counts as a tap, even if the window was dragged
                // during it.
                long timestamp = System.currentTimeMillis() - pressTime;
                if (timestamp < 150L) {
                    // 播放按键并开启
                    playSoundEffect(SoundEffectConstants.CLICK);
                    Navigator.showNowPlayingNotification(getContext());
                }
                break;
            }
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                if (playService != null) {
                    playService.next();
                }
                break;
            case R.id.close_button:
                closePlayer();
                break;
            case R.id.play_button:
                if (playService != null) {
                    playService.resume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Close only delegates to the service's exit; this view does not remove itself from the window
     * here.
     */
    private void closePlayer() {
        if (playService != null) {
            playService.exit();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onMusicChanged(Music music) {
        if (music == null) {
            return;
        }

        // The drawable level is the ordinal of the service's current PlayerState, so the button
        // image follows that enum's order.
        playButton.setImageLevel(playService.getPlayState().ordinal());

        if (playService.isPreparing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        bindMusic(music);
        // For the two video types the thumbnail is hidden while playing; for any other type the
        // cover is always shown.
        if (music.getMusicType() == MusicType.YOUTUBE
                || music.getMusicType() == MusicType.LOCAL_MP4) {
            boolean playing = playService.isPlaying();
            thumbView.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        } else {
            thumbView.setVisibility(View.VISIBLE);
        }
    }

    private void bindMusic(Music music) {
        // Reloads only when the track differs by equals, and the previous request on thumbView is
        // cleared before the new cover is loaded.
        if (this.music == null || !this.music.equals(music)) {
            this.music = music;
            ImageLoader.with(this).clear(thumbView);
            ImageLoader.with(this).load(CoverArtHelper.resolveCover(music))
                    .apply(ImageOptions.DEFAULT_COVER)
                    .into(thumbView);
        }
    }

    @Override
    public void onPrepared() {
        // Preparation finished: the spinner stops, the button takes the STATE_PLAYING level, and
        // the cover is hidden for video tracks but kept for all others.
        playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        progressBar.setVisibility(View.INVISIBLE);
        Music music = playService.getCurrentMusic();
        boolean show = music.getMusicType() == MusicType.YOUTUBE
                || music.getMusicType() == MusicType.LOCAL_MP4;
        thumbView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayerStart() {
        playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onPlayListChanged() {
    }

    @Override
    public void onPlayListCleared() {
    }

    @Override
    public void onPlayListRestored() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {
    }

    @Override
    public void onProgressUpdate(int percentage) {
    }

    @Override
    public void onPlayerInfo(PlayerControl player, int what, int extra) {
        // Buffering start shows both the spinner and the cover, and buffering end hides both,
        // whatever the track type.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                progressBar.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progressBar.setVisibility(View.INVISIBLE);
                thumbView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public float getFloatX() {
        return floatX;
    }

    public float getFloatY() {
        return floatY;
    }

    /**
     * Container the manager passes to PlayService.attachView when the view is created and each
     * time the window is added.
     */
    public ViewGroup getPlayView() {
        return playView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

}
