/*
 * Process-wide manager for the floating video window built from FloatPlayView. setPlayService
 * creates the view and its WindowManager params. setState records the FloatMode and either hides
 * the window or runs updateFloatVisibility, which checks the lock screen, the track type, the mode
 * and the overlay permission before refreshFloatPosition sizes the window and applyWindowLayout
 * adds or updates it. Whether the window is on screen is read from the view's parent, and each add
 * or removal posts an EnabledFlag event with true or false. FloatPlayView reads getState back from
 * this singleton while it is being built.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.ScreenSize;
import hello.free.music.offline.trending.music.iplay.e.EnabledFlag;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.types.FloatMode;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.MusicPlayerHelper;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;
import hello.free.music.offline.trending.music.iplay.util.WindowTypeUtils;

public class PlayerPopupManager {

    /**
     * Most public methods return early while this is null, so nothing is shown until
     * setPlayService runs.
     */
    private PlayService playService;

    private FloatPlayView floatView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Starts as NONE, so the window stays hidden until a different mode is set.
     */
    private FloatMode state = FloatMode.NONE;

    private static PlayerPopupManager instance;

    private PlayerPopupManager() {
    }

    /**
     * Created lazily on first use; the lock is taken only while the instance is still null.
     */
    public static PlayerPopupManager getInstance() {
        if (instance == null) {
            synchronized (PlayerPopupManager.class) {
                if (instance == null) {
                    instance = new PlayerPopupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a fresh view and params and hands the view's play container to the service.
     */
    public void setPlayService(PlayService playService) {
        this.playService = playService;
        createFloatView();
    }

    public void setState(FloatMode state) {
        if (state == null) {
            return;
        }
        // A mode change is dropped entirely while no service is set, and setting the current mode
        // again does nothing.
        if (playService != null && this.state != state) {
            this.state = state;
            if (this.state == FloatMode.NONE) {
                hideFloatView();
            } else {
                updateFloatVisibility();
            }
            if (playService.isPlaying() || playService.isPreparing()) {
                playService.scheduleFloatCheck();
            }
        }
    }

    private void refreshFloatPosition() {
        if (playService == null) {
            return;
        }
        if (floatView == null) {
            createFloatView();
        }
        // Only FLOAT mode is positioned here; in other modes the window is left as it is.
        if (state != FloatMode.FLOAT) {
            return;
        }
        ScreenSize size = DensityUtil.getScreenSize();
        float h = size.height;
        float w = size.width;
        float floatPositionX = floatView.getFloatX();
        float floatPositionY = floatView.getFloatY();
        // -1 means no saved position. Then x puts the window's right edge on the screen edge and y
        // is half the window's height: a 1080-pixel screen width with a 540x300 size gives x=540
        // and y=150.
        if (floatPositionX == -1) {
            floatPositionX = DensityUtil.getScreenWidth() - w;
        }

        if (floatPositionY == -1) {
            floatPositionY = h / 2;
        }
        applyWindowLayout(floatView, floatPositionX, floatPositionY, w, h);
    }

    private void createFloatView() {
        // Needs a non-null service, which supplies the WindowManager and also serves as the
        // Context for the new view.
        windowManager = (WindowManager) playService.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = WindowTypeUtils.getWindowType();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath; the screen stays on
        // while the window is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, matching
        // the clamping in FloatPlayView.onTouchEvent.
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        floatView = new FloatPlayView(playService, playService);
        floatView.attachWindow(windowManager, layoutParams);

        addPlayView(floatView.getPlayView());
    }

    private void applyWindowLayout(final View floatLayoutContent, float x, float y,
                                   float w, float h) {
        try {
            if (floatView == null) {
                return;
            }
            // The same params object is shared with FloatPlayView, which edits x and y while
            // dragging; here size and position are overwritten.
            layoutParams.width = (int) w;
            layoutParams.height = (int) h;
            layoutParams.x = (int) x;
            layoutParams.y = (int) y;
            if (floatLayoutContent != null) {
                floatLayoutContent.setLayoutParams(layoutParams);
            }
            // FLOAT mode uses the FloatWindowAnim animation, and a window already on screen is
            // removed first; other modes clear the animation.
            if (state == FloatMode.FLOAT) {
                layoutParams.windowAnimations = R.style.FloatWindowAnim;
                if (isFloatShowing()) {
                    windowManager.removeView(floatView);
                }
            } else {
                layoutParams.windowAnimations = 0;
            }
            if (isFloatShowing()) {
                windowManager.updateViewLayout(floatView, layoutParams);
            } else {
                // On a first add the cover is shown, the play container is reattached to the
                // service, and the window is announced with EnabledFlag(true).
                windowManager.addView(floatView, layoutParams);
                floatView.showThumbnail();
                addPlayView(floatView.getPlayView());
                EventBusManager.getInstance().postEvent(new EnabledFlag(true));
            }
            floatView.updateLoading(state);
        } catch (IllegalStateException e) {
            LogUtils.logMessage(e.toString());
        }
    }

    /**
     * 更新悬浮窗的显示。
     * <p>
     * 當前歌曲不是本地視頻或youtube、或浮窗狀態為 NONE 時隱藏悬浮窗。
     */
    public void updateFloatVisibility() {
        if (playService == null) {
            return;
        }
        // While the lock-screen player takes the video, the window is hidden and nothing else is checked.
        if (playService.isLocked()) {
            hideFloatView();
            return;
        }
        Music music = playService.getCurrentMusic();
        // 本地與youtube以外檔隱藏浮窗
        if (music != null && music.getMusicType() != MusicType.YOUTUBE && music.getMusicType() != MusicType.LOCAL_MP4) {
            hideFloatView();
            return;
        }
        // 浮窗狀態不正確隱藏悬浮窗
        if (this.state == FloatMode.NONE) {
            hideFloatView();
            return;
        }
        boolean canUseRemote = MusicPlayerHelper.getInstance().hasOverlayPermission(playService);
        boolean isShowFloatPlayer = playService.isFloatAllowedOrNotNeeded();
        // If the remote player cannot be used while playback is active, the remote player is
        // started. If it can be used but isFloatAllowedOrNotNeeded is false, playback is stopped.
        if (canUseRemote && isShowFloatPlayer) {
            refreshFloatPosition();
        } else {
            // When nothing is playing or preparing, only a window that is showing but no longer
            // allowed is handed to hideAndStopPlayer.
            if (!playService.isPlaying() && !playService.isPreparing()) {
                if (!isShowFloatPlayer && isFloatShowing()) {
                    hideAndStopPlayer();
                }
            } else {
                if (!canUseRemote) {
                    MusicPlayerHelper.getInstance().requestAllow(playService);
                } else {
                    hideAndStopPlayer();
                }
                // After an active-playback refusal, the service exits if ServiceUtils reports it
                // is not bound.
                if (!ServiceUtils.isServiceBound(playService)) {
                    playService.exit();
                }
            }
        }
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideFloatView() {
        // Logs the current stack trace on every call, even when nothing is showing.
        LogUtils.logStackTrace();
        try {
            // Does nothing when the window is not attached; any exception from removal is printed
            // and swallowed, so callers never see a failure.
            if (!isFloatShowing()) {
                return;
            }
            if (floatView != null) {
                windowManager.removeView(floatView);
                // The spinner is refreshed and EnabledFlag(false) is posted only after a view was
                // actually removed.
                floatView.updateLoading(state);
                EventBusManager.getInstance().postEvent(new EnabledFlag(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideAndStopPlayer() {
        if (playService == null) {
            return;
        }
        // Stops only if the player is playing or preparing.
        if (playService.isPlaying() || playService.isPreparing()) {
            hideFloatView();
            playService.getCurrentPlayer().stop();
        }
    }

    public void addPlayView(ViewGroup playView) {
        // Without a service the container is not attached, and nothing signals this.
        if (playService != null) {
            playService.attachView(playView);
        }
    }

    public boolean isFloatShowing() {
        // A view added through WindowManager has a non-null parent, so this stands for the view
        // being currently added.
        return floatView != null && floatView.getParent() != null;
    }

    /**
     * 获取播放器显示的状态
     */
    public FloatMode getState() {
        return this.state;
    }

    /**
     * False while no service is set.
     */
    public boolean isPlaybackActive() {
        return playService != null && (playService.isPlaying() || playService.isPreparing());
    }

}
