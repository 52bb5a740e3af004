/*
 * Runs background playback for the app: it owns the in-memory playlist, the current index and
 * music, and a PlayerState field that the control methods check before acting. Start intents, and
 * Intents posted on the event bus, reach startCommandCallback, which maps each action to play,
 * pause, next, previous, stop or notification handling. Those controls pick an index and call
 * playAt; playMusic then records the item in the RECENT_PLAY table and hands it to startPlayer,
 * first resolving a link for MusicType.YOUTUBE items. Player callbacks (onStart, onStop,
 * onCompletion, onError) move playState and fan events out to the registered PlayServiceCallback
 * listeners. A Handler with delayed messages drives the float-window check, the Wi-Fi re-check and
 * the stop after a long pause, while lock-screen changes move YOUTUBE items out of the list into a
 * backup and back.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.callback.ListDataCallback;
import com.android.business.exception.MusicUnavailableException;
import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.IPlayAidlInterface;
import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.AppState;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.equalizer.EqualizerManager;
import hello.free.music.offline.trending.music.iplay.e.ActivatedFlag;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.observer.MusicSubscriber;
import hello.free.music.offline.trending.music.iplay.types.FloatMode;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;
import hello.free.music.offline.trending.music.iplay.types.PlayerState;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicPlayerHelper;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;
import hello.free.music.offline.trending.music.iplay.util.ToastUtils;
import hello.free.music.offline.trending.music.iplay.util.ad.AdController;
import hello.free.music.offline.trending.music.iplay.util.ad.AdFactory;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.notification.AlarmHelper;
import hello.free.music.offline.trending.music.iplay.notification.NotifyManagerFactory;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.receiver.NotificationClickReceiver;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The same instance is the ServiceConnection used to bind ProtectService and the shared-preference
 * listener, so play-mode, Wi-Fi-only, float-window and download switches reach this object
 * directly.
 */
public class PlayService extends LockerService implements ServiceConnection,
        SharedPreferences.OnSharedPreferenceChangeListener, PlaybackControl {
    private static final String TAG = PlayService.class.getSimpleName();

    // Starts the service; the intent is handled in onStartCommand
    public static void startPlayService(Context context, String action) {
        // A null or empty action leaves the Intent without an action; startCommandCallback then
        // returns at once, so such a call only creates the service and runs onCreate.
        Intent service = new Intent(context, PlayService.class);
        if (!TextUtils.isEmpty(action)) {
            service.setAction(action);
        }

        startServiceSafely(context, service);
    }

    /**
     * From Android O the service is started with startForegroundService, which onCreate answers
     * with its short startForeground call. Any exception from either start call is logged and
     * swallowed, so callers get no sign that the start failed.
     */
    public static void startServiceSafely(Context context, Intent service) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            LogUtils.logTaggedMessage(TAG, e.toString());
        }
    }

    // If the service is already running, the intent is posted through the event bus
    // and handled like a start command; otherwise the service is started.
    public static void startPlayServiceInBackground(Context context, String action) {
        // On O and above a running service gets the Intent through the event bus, where
        // startCommandCallback is subscribed, so no second start call is made. Below O
        // startService is called directly, outside the try/catch of startServiceSafely.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            boolean isServiceRunning = ServiceUtils.isServiceRunning(context, PlayService.class);
            if (isServiceRunning) {
                // call EventBus
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction(action);
                EventBusManager.getInstance().postEvent(intent);
            } else {
                // call startService
                startPlayService(context, action);
            }
        } else {
            Intent i = new Intent(context, PlayService.class);
            i.setAction(action);
            context.startService(i);
        }
    }

    /**
     * Created in onCreate; setMusic and update are called after each music change, pause and seek
     * so the notification follows playState.
     */
    private NotificationUpdater notificationUpdater;
    private AudioFocusHelper audioFocusManager;
    /**
     * Source behind the current list. When non-null, loadMoreThen appends its pages and
     * saveLastPlayed stores its playing-list id; the plain setPlayList and setPlayListAt calls set
     * it to null.
     */
    private DailyItemListener playListSource;

    // Media player state
    private boolean buffering;
    /**
     * Set by pauseInternal just before the player is paused. onStop reads and clears it: when set,
     * the stop becomes STATE_PAUSE; when clear, the stop was not requested here and the player is
     * started again.
     */
    private boolean pausedTemporarily;

    /**
     * Read from AppPreferences in onCreate and again when the "play_mode" key changes.
     * switchPlayMode only writes the preference, so this field changes through
     * onSharedPreferenceChanged.
     */
    private PlayMode playMode;
    /**
     * Copy-on-write lists let a callback add or remove listeners while the for-each loops below
     * are iterating, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<PlayServiceCallback>
            playerListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<DailyItemListener.Callback>
            loadListeners = new CopyOnWriteArrayList<>();

    /**
     * Indexes such as currentIndex and pendingIndex point into this list. It is changed by
     * lock-state changes, playback errors, removeMusic, inserts and load-more appends, so a stored
     * index is re-derived after most of those.
     */
    private final List<Music> playList = new ArrayList<>();
    // The backup list, which is deleted according to the current playback list once the lock screen is enabled.
    // The backup is restored when the lock screen is turned off.
    private final List<Music> backupPlayList = new ArrayList<>();
    /**
     * Filled in onLockStateChanged with the YOUTUBE items taken out of the list while locked;
     * cleared at the next lock.
     */
    private final List<Music> youtubeMusicList = new ArrayList<>();

    /**
     * Stays set after stopPlayback, so a later resume can replay it; only clearPlayList sets it
     * back to null.
     */
    private Music currentMusic;

    /**
     * Start of the running play-time interval in milliseconds; -1 means none is running.
     * recordPlayTime adds the elapsed time and resets it to -1.
     */
    private long playStartTime = -1;
    /**
     * -1 until a list is played or restored. Most readers pass it through normalizeIndex before
     * use.
     */
    private int currentIndex = -1;
    /**
     * Kept in a field rather than a local because the loadMoreThen runnable in playNext reads it
     * after the new page has arrived.
     */
    private int pendingIndex = -1;
    private PlayerState playState = PlayerState.STATE_IDLE;

    /**
     * Set when an exit notification is requested while the popup is showing;
     * the exit notification is then started once playback stops.
     */
    private boolean exitNotifyPending = false;
    /**
     * Set when playback was paused because the float window was not allowed. Turning
     * FLOAT_WINDOW_ENABLE on then calls resume once; stopPlayback clears it.
     */
    private boolean floatWindowPending = false;
    /**
     * Set per music by updateCacheFlags from the matching stats controller's isEnabled. onStart
     * starts the controllers and pauseInternal cancels them only while it is true.
     */
    private boolean cacheHit;
    /**
     * Set when switchToYoutubeIfNeeded paused a YOUTUBE item on lock; resumeFromPending uses it to
     * resume once, and stopPlayback clears it.
     */
    private boolean youtubeLoading = false;
    /**
     * Guards the IllegalStateException handling in startPlayer so that playMusic is retried at
     * most once per failure before playback is stopped.
     */
    private boolean retryingAfterStateError = false;

    // AdController to check and track stats.
    private  AdController soundCloudStats;
    /**
     * Null when extra stats were disabled at onCreate, and after onDestroy; each use checks for
     * null first.
     */
    private AdController soundCloudExtraStats;
    /**
     * Used only for MusicType.YOUTUBE items; the SoundCloud controllers handle SOUND_CLOUD items.
     */
    private  AdController youtubeStats;

    /**
     * Pending link resolution for a YOUTUBE item. It is unsubscribed before a new resolution
     * starts and on every pause, so a link that arrives late cannot start a player that was paused
     * or replaced.
     */
    private Subscription pathSubscription;
    /**
     * Current load-more request; cancelLoad drops it when the list is replaced or a newer load
     * starts.
     */
    private Subscription loadSubscription;
    /**
     * Background load of the local list started by loadPlayListIfEmpty. While it is still running
     * a second load is not started.
     */
    private Subscription playListSubscription;
    private NotificationClickReceiver notificationClickReceiver;
    private WifiStateReceiver wifiStateReceiver;

    /**
     * Without an explicit Looper the Handler uses the thread that constructs the service.
     * Messages: 1002 runs the float-window check, 1003 re-checks the network after a Wi-Fi change,
     * 1005 stops playback that is still paused.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted 500 ms after scheduleFloatCheck. The true argument lets pauseAndShowFloat
                // show its dialog.
                case 1002:
                    pauseAndShowFloat(true);
                    break;
                // Posted 4 seconds after the last Wi-Fi state change; WifiStateReceiver removes
                // any earlier copy first, so a burst of changes produces one check.
                case 1003:
                    pauseIfNetworkBlocked();
                    MusicDownloadEngine.getInstance().pauseIfWifiLost(true);
                    break;
                // Posted 60 seconds after each pause by updatePlaybackState. A resume within that
                // time leaves the state not paused, so the message then does nothing.
                case 1005:
                    if (isPaused()) {
                        stopPlayback();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that Intents posted on the event bus reach startCommandCallback as
        // soon as the service exists.
        EventBusManager.getInstance().register(this);
        // Set Play Service to PlayerPopupManager
        PlayerPopupManager.getInstance().setPlayService(this);
        // Audio focus management class
        audioFocusManager = new AudioFocusHelper(this);
        // The popup manager receives this service first, so it can call back into it from the
        // first player event.
        notificationUpdater = new NotificationUpdater(this);
        // Briefly enter and leave the foreground, as required after startForegroundService on Android O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground can use it on O and above.
            NotificationHelper.createChannel((NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                    "hello.free.music.offline.trending.music.iplayMUSIC_CHANNEL_ID");
            // An empty notification satisfies the foreground requirement of
            // startForegroundService; stopForeground(true) then removes it right away, and the
            // service carries on without a persistent notification.
            startForeground(9, new NotificationCompat.Builder(this,
                    "hello.free.music.offline.trending.music.iplayMUSIC_CHANNEL_ID").build());
            stopForeground(true);
        }
        // After this call, the notification factory receives onPlayMusic and onMusicPaused from
        // the playback methods below.
        NotifyManagerFactory.getInstance().attach(this);
        // Restore the last playlist
        this.loadRecentPlayList();
        // The listener is removed again in onDestroy; between those calls
        // onSharedPreferenceChanged handles the four keys it knows.
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // Initialize play mode
        playMode = PlayMode.fromIndex(AppPreferences.getPlayMode());
        // Broadcast receive
        registerReceivers();
        // Playback stats trackers for sound cloud and youtube.
        soundCloudStats = AdFactory.createSoundCloudController();
        youtubeStats = AdFactory.createYouTubeController();
        // The extra SoundCloud controller is created only when the preference allows it; otherwise
        // the field stays null and every use skips it.
        if (!AppPreferences.isExtraStatsDisabled(getApplicationContext())) soundCloudExtraStats = AdFactory.createSoundCloudExtraController();

        // Load the audio equalizer
        EqualizerManager.getInstance().applyEffects(localPlayer);

    }

    /**
     * Gives playEvent an empty body so that LocalBinder does not have to implement it.
     */
    abstract class PlayerListenerAdapter extends IPlayAidlInterface.BasePlayerService {
        @Override
        public void playEvent(int sessionId, long seekTimestamp, boolean state, float speed, double quality, String action) {}
    }

    /**
     * Bound clients call getService to hold the PlayService object itself, so they call its
     * methods directly rather than through the AIDL methods.
     */
    public class LocalBinder extends PlayerListenerAdapter {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * A new binder is returned for each bind; every binder returns the same service instance.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return new LocalBinder();
    }

    /**
     * The Intent is handled synchronously; START_NOT_STICKY means the system does not recreate the
     * service after killing it unless new start Intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandCallback(intent);
        return START_NOT_STICKY;
    }

    /**
     * Both onStartCommand and the event bus call this method, so an action behaves the same
     * whether it arrived as a start or as a posted Intent. A null Intent or action is ignored.
     */
    @Subscribe
    public void startCommandCallback(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            // Despite the name, resume is a toggle: a playing item is paused and a paused or idle
            // one is started.
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PLAY_PAUSE":
                resume();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PAUSE":
                pause();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_NEXT":
                next();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PREVIOUS":
                previous();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_STOP":
                stopPlayback();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_PROTECT_SERVICE":
                // Binds the helper service with this object as the connection;
                // onServiceDisconnected starts and binds it again whenever the link drops.
                bindService(new Intent(this, ProtectService.class), this, Context.BIND_IMPORTANT);
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PREVIOUS_NOTIFY":
                // The notification variants pass true, so a YOUTUBE item refused on the lock
                // screen falls back through handleLockAction instead of silently doing nothing.
                playPrevious(true);
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_NEXT_NOTIFY":
                playNext(true);
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PLAY_PAUSE_NOTIFY":
                togglePlayPauseFromNotify(true);
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_START_EXIT_NOTIFY":
                // While the popup is showing, the request is only remembered; stopPlayback later
                // runs resetPrimaryStrategies and clears the flag.
                if (PlayerPopupManager.getInstance().isFloatShowing()) {
                    exitNotifyPending = true;
                    break;
                }
                NotifyStats.getInstance().resetPrimaryStrategies();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_CANCEL_EXIT_NOTIFY":
                // Also drops a request that was deferred while the popup was showing.
                exitNotifyPending = false;
                NotifyStats.getInstance().resetSecondaryStrategies();
                break;
            case "hello.free.music.offline.trending.music.iplay.ACTION_WIDGET_ENABLE":
                // Widget re-initialization callback
                updateWidget();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus Intents from arriving while the service tears down its
        // helpers.
        EventBusManager.getInstance().unregister(this);
        audioFocusManager.abandonFocus();
        notificationUpdater.release();
        NotifyManagerFactory.getInstance().cancel(true);
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        unregisterReceivers();
        // Removes pending 1002, 1003 and 1005 messages so none runs against a destroyed service.
        handler.removeCallbacksAndMessages(null);
        // Each stats controller is cancelled and dropped; later null checks then skip them.
        cacheHit = false;
        if (soundCloudStats != null) {
            soundCloudStats.cancel();
            soundCloudStats = null;
        }

        if (soundCloudExtraStats !=null) {
            soundCloudExtraStats.cancel();
            soundCloudExtraStats = null;
        }

        if (youtubeStats != null) {
            youtubeStats.cancel();
            youtubeStats = null;
        }

       EqualizerManager.getInstance().releaseEffects();

        // unbindService throws IllegalArgumentException when ProtectService was never bound, which
        // happens when ACTION_PROTECT_SERVICE never arrived; the exception is printed and ignored.
        try {
            unbindService(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtils.logTagged(TAG, " PlayService onDestroy");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils.logTagged(ProtectService.class.getSimpleName(), "PlayService onServiceConnected");
    }

    /**
     * Starts and binds ProtectService again right after the connection is lost; failures are
     * printed and ignored.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtils.logTagged(ProtectService.class.getSimpleName(), "PlayService onServiceDisconnected");
        try {
            startService(new Intent(this, ProtectService.class));
            bindService(new Intent(this, ProtectService.class), this, Context.BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MEDIA_INFO_BUFFERING_START and _END toggle the buffering flag, which
     * togglePlayPauseFromNotify reads to ignore a pause while the first data is still loading.
     * Info is forwarded to listeners unless the state is idle.
     */
    @Override
    public boolean onInfo(PlayerControl player, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;
                break;
        }
        if (!isIdle()) {
            for (PlayServiceCallback l : playerListeners) {
                l.onPlayerInfo(player, what, extra);
            }
        }
        return true;
    }

    /**
     * Only preparing or paused states are reported, so a prepare finishing after stopPlayback set
     * STATE_IDLE reaches no listener. Playback itself is not started here.
     */
    @Override
    public void onPrepared(PlayerControl player) {
        if (isPreparing() || isPaused()) {
            for (PlayServiceCallback l : playerListeners) {
                l.onPrepared();
            }
        }
    }

    @Override
    public void onBufferingUpdate(PlayerControl player, int percent) {
        for (PlayServiceCallback l : playerListeners) {
            l.onBufferingUpdate(percent);
        }
    }

    /**
     * The finished interval is recorded first; next then applies playMode, so SINGLE replays the
     * same index, SHUFFLE picks a random one and the default mode advances or wraps.
     */
    @Override
    public void onCompletion(PlayerControl player) {
        recordPlayTime();
        next();
    }

    @Override
    public boolean onError(PlayerControl player, int what, int extra) {
        recordPlayTime();
        // Error handling
        if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra || MediaPlayer.MEDIA_ERROR_MALFORMED == extra) {
            deleteCurrentMusic();
        } else {
            playList.remove(currentMusic);
            // Without a network the player is stopped and a load-error tip is shown.
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                stopPlayback();
                Toast.makeText(getApplicationContext(), R.string.tips_online_load_error, Toast.LENGTH_SHORT).show();
            }
            // onPlayFailed steps the index back by one before calling next().
            onPlayFailed();
        }
        return true;
    }

    /******************************************************************************/
    // Playback state
    /*******************************************************************************/
    @Override
    public boolean isPlaying() {
        return playState == PlayerState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == PlayerState.STATE_PAUSE;
    }

    @Override
    public boolean isPreparing() {
        return playState == PlayerState.STATE_PREPARING;
    }

    public boolean isIdle() {
        return playState == PlayerState.STATE_IDLE;
    }

    public PlayerState getPlayState() {
        return playState;
    }

    @Override
    public void pause() {
        // A preparing item is fully stopped, releasing the players, rather than paused; idle and
        // paused states are left unchanged.
        if (isPlaying()) {
            pausePlayback();
        } else if (isPreparing()) {
            stopPlayback();
        }
    }
    
    public void stopPlayback() {
        stopPlayback(false);
    }

    @Override
    public void resume() {
        // Passing false means a locked YOUTUBE item is refused without the lock-screen fallback
        // used for notification actions.
        togglePlayPauseFromNotify(false);
    }

    /**
     * Works by state: preparing stops, playing pauses, paused restarts the current index, idle
     * plays it from the start. An empty list returns at once after loadPlayListIfEmpty starts
     * loading.
     */
    public void togglePlayPauseFromNotify(boolean byNotify) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        if (isPreparing()) {
            stopPlayback();
        } else if (isPlaying()) {
            // While the first buffer is still loading at position 0, a pause request is ignored so
            // the starting item is not cut off.
            if (buffering && getCurrentPosition() == 0) {
                return;
            }
            pausePlayback();
        } else if (isPaused()) {
            // Shadows the field; normalizeIndex wraps an out-of-range value, for example 5 on a
            // five-item list becomes 0.
            int currentIndex = normalizeIndex(getCurrentIndex());
            if (canPlayWithNetwork(playList.get(currentIndex), 0, byNotify)
                    && !pauseIfNetworkBlocked()) {
                // With a video item whose float window is not allowed the player is not started,
                // but scheduleFloatCheck still runs so pauseAndShowFloat can raise its dialog
                // after 500 ms.
                if (isFloatAllowedOrNotNeeded()) {
                    startPlayback();
                }
                scheduleFloatCheck();
            }
        } else {
            // Example: currentIndex -1 on a five-item list normalizes to 4 for the check, and
            // playAt normalizes -1 to 4 as well, so the last item plays.
            int currentIndex = normalizeIndex(getCurrentIndex());
            if (currentIndex >= 0 && currentIndex < playList.size()
                    && canPlayWithNetwork(playList.get(currentIndex), 0, byNotify)) {
                playAt(getCurrentIndex());
            }
        }
    }

    @Override
    public void onStart() {
        // Runs when the player starts. The isPlaying guard ignores repeated start reports, so the
        // side effects below happen once per start.
        super.onStart();
        if (!isPlaying() && currentMusic != null) {
            playState = PlayerState.STATE_PLAYING;
            // A first start comes from the player itself, so focus and play time begin here too.
            audioFocusManager.requestFocus();
            // A running interval is kept rather than restarted, so time already counted by
            // startPlayback is not lost.
            if (playStartTime < 0) playStartTime = System.currentTimeMillis();
            // Keep music YouTube and the real duration keep consistent.
            if (currentMusic.getMusicType() == MusicType.YOUTUBE
                    && currentMusic.getDuration() == 100 && getCurrentPlayer().getDuration() > 0) {
                // A stored duration of 100 on a YOUTUBE item is replaced by a positive player
                // duration, and the Music row is updated in the background.
                currentMusic.setDuration(getCurrentPlayer().getDuration());
                DataManager.getInstance().getDaoSession().getMusicDao().rx().update(currentMusic).subscribe(new ListDataCallback<Music>());
            }
            // A starting video item needs the popup, so it is shown if hidden.
            if (!PlayerPopupManager.getInstance().isFloatShowing()) {
                PlayerPopupManager.getInstance().updateFloatVisibility();
            }

            NotifyManagerFactory.getInstance().onPlayMusic(currentMusic);
            updateWidget();
            notificationUpdater.update();
            for (PlayServiceCallback listener : playerListeners) listener.onPlayerStart();
            // Stats controllers start only when playback begins at position 0. pauseInternal
            // cancels them, and a later resume at a non-zero position does not start them again.
            if (cacheHit && getCurrentPosition() == 0) {
                if (currentMusic != null && currentMusic.getMusicType() == MusicType.SOUND_CLOUD) {
                    if (soundCloudStats != null) soundCloudStats.start(System.currentTimeMillis());
                    if (soundCloudExtraStats!= null) soundCloudExtraStats.start(System.currentTimeMillis());
                } else if (currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE) {
                    if (youtubeStats != null) youtubeStats.start(System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A requested pause turns the stop into STATE_PAUSE and notifies listeners through
        // updatePlaybackState; a stop that was not requested starts the player again, and any
        // exception is only logged.
        if (pausedTemporarily) {
            pausedTemporarily = false;
            if (!isPaused() && currentMusic != null) {
                playState = PlayerState.STATE_PAUSE;
                updatePlaybackState(false);
            }
        } else {
            try {
                getCurrentPlayer().start();
            } catch (Exception e) {
                LogUtils.logMessage(e.toString());
            }
        }
    }

    /**
     * Listeners get the player's own current position rather than the value passed in.
     */
    @Override
    public void onProgress(int position) {
        super.onProgress(position);
        for (PlayServiceCallback listener : playerListeners) listener.onProgressUpdate(getCurrentPlayer().getCurrentPosition());
    }

    /**
     * Handles four keys: "play_mode" reloads and announces the mode, "VIDEO_WIFI_ONLY" re-checks
     * the network, "FLOAT_WINDOW_ENABLE" resumes or pauses video, and "DOWN_ENABLE" stops
     * downloads when turned off.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if ("play_mode".equals(key)) {
            playMode = PlayMode.fromIndex(AppPreferences.getPlayMode());
            Toast.makeText(this, getString(playMode.titleResId), Toast.LENGTH_SHORT).show();
            for (PlayServiceCallback listener : playerListeners) listener.onPlayModeChanged(playMode);
            updateWidget();
        } else if ("VIDEO_WIFI_ONLY".equals(key)) {
            pauseIfNetworkBlocked();
        } else if ("FLOAT_WINDOW_ENABLE".equals(key)) {
            // Enabling the float window resumes only playback that pauseAndShowFloat had paused,
            // then clears that mark.
            if (AppPreferences.isFloatWindowEnabled()) {
                if (floatWindowPending) {
                    resume();
                    floatWindowPending = false;
                }
            } else if (isPlaying() || isPreparing()) {
                // The pending 500 ms check is dropped and the check runs now with false, so no
                // dialog is shown for a change the user just made.
                handler.removeMessages(1002);
                pauseAndShowFloat(false);
            }
        } else if ("DOWN_ENABLE".equals(key)) {
            if (!AppPreferences.isDownloadEnabled()) {
                MusicDownloadEngine.getInstance().stopAll(false);
            }
        }
    }

    @Override
    public boolean isLocked() {
        // The lock-screen player holds the video only while something is playing or preparing.
        return super.isLocked() && (isPlaying() || isPreparing());
    }

    /**
     * Lock: pauses a playing YOUTUBE item, backs up the whole list and removes every YOUTUBE item.
     * Unlock: restores the backup. Example: [A, B(YOUTUBE), C] playing C at 2 locks to [A, C] at
     * index 1 and unlocks back to [A, B, C] at index 2.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Remove music - Recover replacement from backup list
        PlayService service = this;
        // True only when a YOUTUBE item was paused on lock; it then makes the new current index
        // play.
        boolean isDo = false;
        // Remove when locking and restore when unlocking
        if (isLocked) {
            // Nothing to filter on an empty list; the early return also skips the index
            // repositioning at the end.
            if (playList.size() <= 0) {
                return;
            }
            // If the current music is YouTube, pause it.
            isDo = service.switchToYoutubeIfNeeded();
            // Find YouTube music, save to list and delete.
            youtubeMusicList.clear();
            for (int i = 0; i < playList.size(); i++) {
                Music music = playList.get(i);
                if (music.getMusicType() == MusicType.YOUTUBE) {
                    youtubeMusicList.add(music);
                }
            }
            // With no YOUTUBE items no backup is made, so the following unlock finds an empty
            // backup and leaves the list as it is.
            if (youtubeMusicList.size() <= 0) {
                return;
            }
            // The backup holds the full list in its original order, which is what unlock puts
            // back.
            backupPlayList.clear();
            backupPlayList.addAll(playList);
            playList.removeAll(youtubeMusicList);
        } else {
            // An unlock without a stored backup returns here, leaving list and index unchanged.
            if (backupPlayList.size() <= 0) {
                return;
            }
            playList.clear();
            playList.addAll(backupPlayList);
            backupPlayList.clear();
        }
        // The following is the standard reposition and restore operation.
        if (currentMusic != null) {
            // A current item that was removed gives -1, mapped to 0. Example: locking while
            // B(YOUTUBE) plays at 1 in [A, B, C] gives [A, C], index 0, and playAt then starts A.
            currentIndex = playList.indexOf(currentMusic);
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
        }
        if (isDo && playList.size() > 0) {
            playAt(currentIndex);
        }
    }

    /******************************************************************************/
    // Common control API
    /*******************************************************************************/
    void startPlayback() {
        // Resumes from preparing or paused state
        LogUtils.logTaggedError(TAG, "start()");
        // Only preparing or paused states can start; an idle player must go through playAt.
        // Without audio focus nothing starts and the state is left as it was.
        if (!isPreparing() && !isPaused()) {
            return;
        }
        if (audioFocusManager.requestFocus()) {
            // Closes any open interval before a new one begins, so the same time is not counted
            // twice.
            recordPlayTime();
            playStartTime = System.currentTimeMillis();
            getCurrentPlayer().start();
        }
    }

    public void pausePlayback() {
        pauseInternal(false);
    }

    /**
     * Leaves the players allocated: playing becomes STATE_PAUSE and preparing becomes STATE_IDLE,
     * while an idle or paused state only gets the listener and notification update. Does nothing
     * before a player exists.
     */
    private void pauseInternal(boolean byNotify) {
        if (getCurrentPlayer() == null) {
            return;
        }
        // A link resolution still running would otherwise call startPlayer after the pause.
        if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
            pathSubscription.unsubscribe();
        }
        if (isPlaying()) {
            // Set before the player pause so onStop, which the pause can trigger, sees it and
            // reports STATE_PAUSE.
            pausedTemporarily = true;
            getCurrentPlayer().pause();
            recordPlayTime();
            playState = PlayerState.STATE_PAUSE;
        } else if (isPreparing()) {
            playState = PlayerState.STATE_IDLE;
        }
        // Runs for every branch, so listeners get onPlayerPause and the 60 second stop timer is
        // restarted even when nothing was playing.
        updatePlaybackState(byNotify);
        if (cacheHit) {
            if (soundCloudStats != null) soundCloudStats.cancel();
            if (soundCloudExtraStats != null) soundCloudExtraStats.cancel();
            if(youtubeStats != null) youtubeStats.cancel();
        }
    }


    /**
     * Hides the popup even when already idle; otherwise it pauses through pauseInternal, releases
     * the players and ends in STATE_IDLE, while currentMusic and currentIndex stay set for a later
     * resume.
     */
    public void stopPlayback(boolean byNotify) {
        LogUtils.logTaggedError(TAG, "stop()");
        PlayerPopupManager.getInstance().hideFloatView();
        if (isIdle()) {
            return;
        }
        pauseInternal(byNotify);
        floatWindowPending = false;
        youtubeLoading = false;
        releasePlayers();
        playState = PlayerState.STATE_IDLE;
        for (PlayServiceCallback listener : playerListeners) {
            listener.onPlayerStop();
        }
        // Runs the exit notification that startCommandCallback deferred while the popup was
        // showing.
        if (exitNotifyPending) {
            exitNotifyPending = false;
            NotifyStats.getInstance().resetPrimaryStrategies();
        }
    }

    /**
     * Closes the player: stops playback, removes the notification and stops the service.
     */
    public void exit() {
        // stopSelf ends the service, and onDestroy then releases focus, receivers and stats
        // controllers.
        stopPlayback();
        NotifyManagerFactory.getInstance().cancel(false);
        stopSelf();
    }

    /**
     * Seeks only with a loaded item; while preparing or idle the call is ignored. Listeners get
     * the requested position, not a value read back from the player.
     */
    public void seekTo(int position) {
        if (isPlaying() || isPaused()) {
            getCurrentPlayer().seekTo(position);
            notificationUpdater.update();
            for (PlayServiceCallback l : playerListeners) {
                l.onProgressUpdate(position);
            }
        }
    }

    /******************************************************************************/
    // Callback API
    /*******************************************************************************/
    public synchronized void addPlayerListener(PlayServiceCallback l) {
        // Null and already-registered listeners are ignored, so a listener is called once per
        // event.
        if (l == null) {
            return;
        }
        if (!playerListeners.contains(l)) {
            playerListeners.add(l);
        }
    }

    public synchronized void removePlayerListener(PlayServiceCallback l) {
        playerListeners.remove(l);
    }

    /**
     * Idle and preparing report 0, since no usable player position exists yet.
     */
    public int getCurrentPosition() {
        return (isPlaying() || isPaused()) ? getCurrentPlayer().getCurrentPosition() : 0;
    }

    /******************************************************************************/
    // PlayList control API
    /*******************************************************************************/
    public int normalizeIndex(int index) {
        // Wraps by one step only, not modulo: on a 3-item list -1 gives 2 and 3 or 7 give 0. On an
        // empty list -1 stays -1, so callers check for emptiness first.
        if (index < 0) {
            index = playList.size() - 1;
        } else if (index >= playList.size()) {
            index = 0;
        }
        return index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Plays the item at the given index if the lock screen state allows it.
     */
    public void playIndexIfAllowed(boolean byLockScreen, int transition, int index) {
        // transition tells handleLockAction how to fall back when a YOUTUBE item is refused on the
        // lock screen: 0 from toggle, 1 from playNext, 2 from playPrevious.
        if (playList.isEmpty()) {
            return;
        }
        index = normalizeIndex(index);
        // Check whether the item may be played now
        if (!canPlayWithNetwork(playList.get(index), transition, byLockScreen)) {
            return;
        }
        playAt(index);
    }

    /**
     * SHUFFLE draws any index including the current one, SINGLE repeats the current index, and the
     * default mode moves one forward.
     */
    public void playNext(final boolean byLockScreen) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        pendingIndex = -1;
        switch (playMode) {
            case SHUFFLE:
                pendingIndex = new Random().nextInt(playList.size());
                playIndexIfAllowed(byLockScreen, 1, pendingIndex);
                break;
            case SINGLE:
                pendingIndex = currentIndex;
                playIndexIfAllowed(byLockScreen, 1, pendingIndex);
                break;
            default:
                pendingIndex = currentIndex + 1;
                // At the end of the list with more available, a page is loaded first. Example:
                // five items at index 4 set pendingIndex 5, which is valid after the page arrives;
                // without more pages normalizeIndex wraps 5 to 0.
                if (playList.size() == pendingIndex && hasMoreFromSource()) {
                    loadMoreThen(new Runnable() {
                        @Override
                        public void run() {
                            playIndexIfAllowed(byLockScreen, 1, pendingIndex);
                        }
                    });
                } else {
                    playIndexIfAllowed(byLockScreen, 1, pendingIndex);
                }
                break;
        }
    }

    // directly call next() at the end of existing song
    public void next() {
        // Passes false, so a refused YOUTUBE item on the lock screen is skipped without the
        // playNextOnError search and nothing new starts.
        playNext(false);
    }

    /**
     * The default mode steps back one, and normalizeIndex wraps index 0 to the last item; unlike
     * playNext, no page is loaded.
     */
    public void playPrevious(final boolean byLockScreen) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        int index = 0;
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playList.size());
                break;
            case SINGLE:
                index = currentIndex;
                break;
            default:
                index = currentIndex - 1;
                break;
        }
        playIndexIfAllowed(byLockScreen, 2, index);
    }

    public void previous() {
        playPrevious(false);
    }

    /**
     * currentIndex is stored before playMusic, so the RECENT_PLAY update and listeners already see
     * the new position.
     */
    public void playAt(int index) {
        if (loadPlayListIfEmpty()) {
            return;
        }
        currentIndex = normalizeIndex(index);
        playMusic(playList.get(currentIndex));
    }

    /**
     * Returns true if the playlist is empty. In that case the local playlist is loaded
     * in the background, or an empty-list tip is shown.
     */
    private boolean loadPlayListIfEmpty() {
        // Returns true in all empty cases, so the caller's action is dropped; playback can start
        // only through setPlayList when the load delivers items.
        if (playList.isEmpty()) {
           // With a loaded source and overlay permission only the tip is shown and no local load
           // starts.
           if (hasPlayListSource() && MusicPlayerHelper.getInstance().hasOverlayPermission(this)) {
                Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
           } else if (playListSubscription == null || playListSubscription.isUnsubscribed()) {
                // setPlayList in onNext replaces the list and plays index 0.
                playListSubscription = MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID").subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        if (list != null && list.size() > 0) {
                            setPlayList(list);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (playList.size() <= 0) {
                            Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors are routed to onCompleted so the empty-list tip is shown if nothing
                    // arrived.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onCompleted();
                    }
                });
            }
            return true;
        }
        return false;
    }

    void playMusic(final Music music) {
        // Restarts the 500 ms float check for each new item, so a video that cannot float is
        // paused shortly after it starts.
        scheduleFloatCheck();

        // Insert the RECENT_PLAY list.
        final DaoSession session = DataManager.getInstance().getDaoSession();
        // The RECENT_PLAY lookup and insert run on the io scheduler; the Boolean result only
        // chooses the event name posted on the main thread.
        session.getPlayListDao().queryBuilder().where(
                PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())
        ).rx().unique().map(new Func1<PlayList, Boolean>() {
            @Override
            public Boolean call(PlayList o) {
                return addToRecentPlay(o);
            }

            // The music row is inserted first if absent, then the link row is inserted with order
            // 0 and the current time, or an existing row gets the current time so it sorts as most
            // recent.
            public Boolean addToRecentPlay(PlayList playList) {
                /* An existing entry gets a new time, otherwise a new one is created.*/
                boolean needAdd = false;
                MusicUtils.insertMusicIfAbsent(music);
                PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
                PlayMusicTable unique = playMusicTableDao.queryBuilder().where(
                        PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                ).unique();
                PlayMusicTable PlayMusicTable = unique;
                if (PlayMusicTable == null) {
                    needAdd = true;

                    long currentTimeInMillis = System.currentTimeMillis();
                    PlayMusicTable = new PlayMusicTable(null, playList.getPlayListId(), 0L, currentTimeInMillis, music.getMusicId());
                    playMusicTableDao.insert(PlayMusicTable);

                    MusicUtils.updatePlayListCover(playList);
                } else {
                    long currentTimeInMillis = System.currentTimeMillis();
                    PlayMusicTable.setPlayMusicCreateTime(currentTimeInMillis);
                    playMusicTableDao.update(PlayMusicTable);

                }
                return needAdd;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean needAdd) {
                super.onNext(needAdd);
                setEventName(needAdd ? "RECENT_PLAY_ADD_EVENT" : "RECENT_PLAY_UPDATE_EVENT");
            }
        });

        // Set synchronously, before the database work finishes; the link callbacks compare against
        // this field to detect a newer item.
        currentMusic = music;

        AppState.reportPlayClick();

        // A YOUTUBE item without remoteEnabled first gets startPlayer with a null path, which sets
        // STATE_PREPARING and updates the UI without a data source, and then the resolved link
        // starts the real player.
        if (!remoteEnabled && currentMusic.getMusicType() == MusicType.YOUTUBE) {
            // Load music of YouTube, update notification bar UI
            startPlayer(currentMusic, null);

            if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
                pathSubscription.unsubscribe();
            }
            pathSubscription = music.getYouTubePath(this, new MusicSubscriber<String>(music) {
                @Override
                public void onNext(String t) {
                    super.onNext(t);
                    // Identity comparison: a link for an item that is no longer current is
                    // dropped.
                    if (getMusic() == currentMusic) {
                        startPlayer(currentMusic, t);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (getMusic() == currentMusic) {
                        // An unavailable item is deleted; a lost network stops playback with a
                        // tip; other errors skip to the next item.
                        if (t instanceof MusicUnavailableException) {
                            deleteCurrentMusic();
                        } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            stopPlayback();
                            Toast.makeText(getApplicationContext(), R.string.tips_online_load_error, Toast.LENGTH_SHORT).show();
                        } else {
                            next();
                        }
                    }
                }
            });
        } else {
            // Other types, and YOUTUBE when remoteEnabled is set, use the stored play path
            // directly.
            startPlayer(music, music.getMusicPlayPath(this));
        }
    }

    /**
     * @param aPath             nullable Play link; for YouTube it is null until the link is resolved
     */
    private void startPlayer(Music music, String aPath) {
        // Flow: popup visibility, player reset and selection, data source and prepare,
        // STATE_PREPARING, listener and notification updates, then network, permission and saving
        // steps.
        try {
            // Close interface
            if (currentMusic != null && currentMusic.getMusicType() != MusicType.YOUTUBE
                    && currentMusic.getMusicType() != MusicType.LOCAL_MP4) {
                PlayerPopupManager.getInstance().hideFloatView();
            } else {
                // Video playback: show the popup if it is not showing.
                if (!PlayerPopupManager.getInstance().isFloatShowing()) {
                    PlayerPopupManager.getInstance().updateFloatVisibility();
                }
            }

            // The players are reset before a new player is selected for the item, so no earlier
            // source remains.
            resetPlayers();

            selectPlayerFor(currentMusic);
            // Effects are applied again after the reset.
            EqualizerManager.getInstance().applyEffects(localPlayer);
            // An empty or null path skips the data source and prepare but still sets
            // STATE_PREPARING, which is what the first YOUTUBE call relies on.
            if (!TextUtils.isEmpty(aPath)) {
                buffering = false;
                getCurrentPlayer().setDataSource(aPath);
                // prepareAsync
                getCurrentPlayer().prepare();
            }
            playState = PlayerState.STATE_PREPARING;

            notifyMusicChanged(music);

            // Decides per item whether the stats controllers track and later start.
            updateCacheFlags(music);

            NotifyManagerFactory.getInstance().onPlayMusic(music);

            updateWidget();

            // Update notification
            notificationUpdater.setMusic(currentMusic, playList.size());
            notificationUpdater.update();
            // Can pause at once on a Wi-Fi-only setting.
            pauseIfNetworkBlocked();

            // Video playback needs the helper's permission; request it and pause otherwise
            if (!MusicPlayerHelper.getInstance().hasOverlayPermission(getContext())
                    && (music.getMusicType() == MusicType.LOCAL_MP4 || music.getMusicType() == MusicType.YOUTUBE)) {
                // Requests permission and calls pause, which in STATE_PREPARING stops playback and
                // releases the players; the primary key and playing-list id are then not saved.
                MusicPlayerHelper.getInstance().requestAllow(getContext());
                pause();
                return;
            }

            // The stored primary key lets restoreLastPlayed find this item after a restart.
            if (music.getMusicId() != null) {
                AppPreferences.setMusicPrimaryKey(music.getPrimarykey());
            }
            saveLastPlayed(music);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

            // The file cannot be read: delete it if storage is readable, otherwise skip it.
            if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                deleteCurrentMusic();
            } else {
                playList.remove(currentMusic);
                onPlayFailed();
            }
        } catch (IllegalStateException e) {
            // Playback is retried once on the same music after the local player is released. If
            // the error comes back during that retry, playback is stopped.
            e.printStackTrace();
            // Example: the first IllegalStateException sets the flag and calls playMusic again; if
            // that retry fails too, the nested call sees the flag and stops playback, and the
            // outer call then clears the flag.
            releaseLocalPlayer();
            if (retryingAfterStateError) {
                stopPlayback();
            } else {
                retryingAfterStateError = true;
                playMusic(currentMusic);
                retryingAfterStateError = false;
            }
        }
    }

    /**
     * byNotify true suppresses onMusicPaused on the notification factory; listeners, widget and
     * notification are updated regardless.
     */
    private void updatePlaybackState(boolean byNotify) {  //set state
        for (PlayServiceCallback listener : playerListeners) {
            listener.onPlayerPause();
        }
        if (!byNotify) {
            NotifyManagerFactory.getInstance().onMusicPaused(currentMusic);
        }

        updateWidget();
        notificationUpdater.update();
        // Each pause restarts the 60 second timer, so playback is stopped 60 seconds after the
        // most recent pause if still paused.
        handler.removeMessages(1005);
        handler.sendEmptyMessageDelayed(1005, 60000L);
    }


    // Insert song to a specific location. Update your play index, switch songs and properly update UI
    public void insertMusicBeforeCurrent(Music music) {
        if (music == null) {
            return;
        }
        // Inserts at the current slot, or at 0 when currentIndex is -1 or points at the last item.
        // Example: four items at index 2 put the new music at 2 and shift the current one to 3.
        int index = currentIndex >= 0 && currentIndex < playList.size() - 1 ? currentIndex : 0;
        playList.add(index, music);
        // indexOf returns the first equal element, which is the inserted one unless an equal Music
        // appears earlier.
        currentIndex = playList.indexOf(music);
        playIndexSafely(currentIndex);

    }

    public void insertMusicAfterCurrent(Music music) {
        if (music == null) {
            return;
        }
        // Inserts after the current slot, or at 0 when currentIndex is -1.
        int index = currentIndex >= 0 && currentIndex <= playList.size() - 1 ? currentIndex + 1 : 0;
        playList.add(index, music);
        // currentIndex is unchanged. Example: at index 2 while playing, the new item goes to 3 and
        // the current one keeps playing; with currentIndex -1, playIndexSafely maps it to 0 and
        // plays the inserted item.
        playIndexSafely(currentIndex);
    }

    public void setPlayList(List<Music> music) {
        setPlayListAt(music, 0);
    }

    public void setPlayListAt(List<Music> list, int index) {
        setPlayListFromSource(null, list, index);
    }

    // Replace the playlist
    public void setPlayListFromSource(DailyItemListener playListSource, List<Music> list, int startIndex) {
        // A null source makes saveLastPlayed use each item's own playing-list id.
        this.playListSource = playListSource;
        // Dropped first so an older page cannot append to the new list.
        cancelLoad();
        if (list != null && list.size() > 0) {
            playList.clear();

            // Only items passing canPlayMusic enter the list, so positions can shift against the
            // caller's list.
            for (Music m : list) {
                if (MusicUtils.canPlayMusic(m)) {
                    playList.add(m);
                }
            }

            // startIndex refers to the caller's list and is mapped to the filtered one. Example:
            // [A, B(unplayable), C] with startIndex 2 becomes index 1 for C; a filtered-out choice
            // keeps the original number.
            if (list.size() > startIndex) {
                Music music = list.get(startIndex);
                int index = playList.indexOf(music);
                if (index >= 0) {
                    startIndex = index;
                }
            }
            if (playList.size() > 0) {
                playIndexSafely(startIndex);
            }
        } else if (this.playListSource != null) {
            playList.clear();
            final int start = startIndex;
            loadMoreThen(new Runnable() {
                @Override
                public void run() {
                    if (playList.size() > 0) {
                        playIndexSafely(start);
                    } else {
                        clearPlayList();
                    }
                }
            });
        }

        // Save PlayList Id
        if (this.playListSource != null) {
            // Stored right away, even before an asynchronous first page has arrived.
            AppPreferences.setPlayingListId(playListSource.getPlayingListId());
            notifyPlayListChanged();
        }
    }

    public void clearPlayList() {
        // notifyPlayListEmptied overwrites this value with "NONE_PLAY_LIST_ID", which is the final
        // stored id.
        AppPreferences.setPlayingListId("");
        playList.clear();
        stopPlayback();
        currentIndex = -1;
        currentMusic = null;
        notifyPlayListEmptied();
        updateWidget();
    }

    /**
     * Listeners are told only after the list, index and current item have been reset.
     */
    private void notifyPlayListEmptied() {
        AppPreferences.setPlayingListId("NONE_PLAY_LIST_ID");
        for (PlayServiceCallback listeners : playerListeners) {
            listeners.onPlayListCleared();
        }
    }

    // The playlist is changed.
    private void notifyPlayListChanged() {
        for (PlayServiceCallback listeners : playerListeners) {
            listeners.onPlayListChanged();
        }
    }

    /**
     * cacheHit is only reassigned when the matching controller exists. The extra SoundCloud
     * controller tracks only when the main one reported enabled; types other than SOUND_CLOUD and
     * YOUTUBE set it to false.
     */
    private void updateCacheFlags(Music music) {
        if (music != null && music.getMusicType() == MusicType.SOUND_CLOUD) {
            if(soundCloudStats != null) {
                cacheHit = soundCloudStats.isEnabled(getApplicationContext());
                if (cacheHit) soundCloudStats.track(music, getApplicationContext());
            }
            if(soundCloudExtraStats != null) {
                if (cacheHit) soundCloudExtraStats.track(music, getApplicationContext());
            }
        } else if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
            if (youtubeStats != null) {
                cacheHit = youtubeStats.isEnabled(getApplicationContext());
                if (cacheHit) youtubeStats.track(music, getApplicationContext());
            }

        } else {
            cacheHit = false;
        }
    }

    /**
     * A null music is ignored, so listeners never receive null.
     */
    private void notifyMusicChanged(Music music) {
        if (music == null) {
            return;
        }
        for (PlayServiceCallback listeners : playerListeners) {
            listeners.onMusicChanged(music);
        }
    }

    public void recordPlayTime() {
        if (playStartTime > 0) {
            long playTime = PrefsUtils.getLong("PREFS_KEY_MUSIC_PLAY_TIME", 0L);
            // A negative delta, from the clock moving back, adds 0. Example: start 10,000 and now
            // 13,500 adds 3,500 ms to PREFS_KEY_MUSIC_PLAY_TIME.
            long delta = System.currentTimeMillis() - playStartTime;
            PrefsUtils.putLong("PREFS_KEY_MUSIC_PLAY_TIME", playTime + (delta >= 0 ? delta : 0));
            playStartTime = -1;
        }
    }

    // Cancel a pending load-more request
    private void cancelLoad() {
        // An unsubscribed request delivers nothing, so its runnable never runs.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    // Safe playback.
    private void playIndexSafely(int index) {
        // Index 0 or less, or past the end, becomes 0; for example 5 or -1 on a 3-item list give
        // 0. Callers ensure the list is not empty before calling.
        if ((playList.size() <= index) || (index <= 0)) {
            index = 0;
        }
        // The item already playing is not restarted; if only its playing-list id differs, the id
        // is copied and saved, and listeners are told.
        if (!isCurrentlyPlaying(playList.get(index))) {
            playAt(index);
        } else if (playList.size() > index) {
            Music tmp = playList.get(index);
            if (tmp != null && tmp.equals(currentMusic)
                    && !TextUtils.equals(tmp.getPlayingListId(), currentMusic.getPlayingListId())) {
                currentMusic.setPlayingListId(tmp.getPlayingListId());
                saveLastPlayed(currentMusic);
                notifyMusicChanged(currentMusic);
            }
        }
    }

    //Is the current music playing
    private boolean isCurrentlyPlaying(Music music) {
        // Requires STATE_PLAYING and equals(), so a paused copy of the same music is restarted by
        // playAt.
        return music != null && isPlaying() && currentMusic != null
                && currentMusic.equals(music);
    }

    /**
     * Runs from onCreate to rebuild the list from the RECENT_PLAY table in the background without
     * starting playback.
     */
    public void loadRecentPlayList() {
        final DaoSession session = DataManager.getInstance().getDaoSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        playListDao.queryBuilder().where(
                PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())
        ).rx().unique().map(new Func1<PlayList, List<Music>>() {
            @Override
            public List<Music> call(PlayList o) {
                return collectMusics(o);
            }

            // Rows are ordered by PlayMusicOrder, then creation time, both descending; each music
            // gets the playlist's playing-list id.
            public List<Music> collectMusics(PlayList playList) {
                String playingListId = playList.getPlayingListId();
                List<PlayMusicTable> list = playMusicTableDao.queryBuilder().where(
                        PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())
                ).orderDesc(
                        PlayMusicTableDao.Properties.PlayMusicOrder,
                        PlayMusicTableDao.Properties.PlayMusicCreateTime).list();

                ArrayList<Music> list2 = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (PlayMusicTable MusicPlayListTable : list) {
                        Music i = MusicPlayListTable.getMusic();
                        if (i != null) {
                            i.setPlayingListId(playingListId);
                            list2.add(i);
                        } else {
                            // A link row whose music no longer exists is deleted while reading, so
                            // later reads do not meet it.
                            playMusicTableDao.delete(MusicPlayListTable);
                        }
                    }
                }

                return list2;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ListDataCallback<List<Music>>() {
            @Override
            public void onNext(List<Music> list) {
                // Appends instead of replacing, so items added before the query ends stay in
                // front.
                playList.addAll(list);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Retrieve index, etc.
                if (!playList.isEmpty()) {
                    // Sets currentIndex from the saved primary key; the restored item is shown as
                    // paused in the notification but not played.
                    restoreLastPlayed();
                    currentMusic = playList.get(currentIndex);
                    NotifyManagerFactory.getInstance().onMusicPaused(currentMusic);
                    updateWidget();
                }
                // Listeners are told even when nothing was restored.
                for (PlayServiceCallback listeners : playerListeners) {
                    listeners.onPlayListRestored();
                }
            }
        });
    }

    // Remove a music from the playlist and keep the current index consistent
    public void removeMusic(Music music) {
        // Unknown or null music is ignored; removing the last item clears the whole list and stops
        // playback.
        if (music == null) {
            return;
        }
        if (playList.contains(music)) {
            playList.remove(music);
            if (playList.isEmpty()) {
                clearPlayList();
                return;
            }
            if (currentMusic == null) {
                return;
            }
            if (currentMusic.equals(music)) {
                // The index steps back so next() lands on the item that moved into the removed
                // slot. Example: [A, B, C] playing B at 1 becomes [A, C] with index 0, and next
                // plays C.
                currentIndex--;
                if (isPlaying() || isPreparing()) {
                    next();
                } else {
                    // Not playing: the stepped-back index, or 0, becomes current without starting
                    // playback; removing B at 1 from [A, B, C] makes A current.
                    currentIndex = currentIndex < 0 || currentIndex > playList.size() ? 0 : currentIndex;
                    currentMusic = playList.get(currentIndex);
                    notifyMusicChanged(currentMusic);
                }
            } else {
                // Another item was removed, so the current item's position is looked up again.
                currentIndex = playList.indexOf(currentMusic);
            }
        }
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public List<Music> getPlayList() {
        return playList;
    }

    // Restore the index of the last played music
    public void restoreLastPlayed() {
        // A saved key not found falls back to index 0, and that item's key is saved back. The list
        // must not be empty.
        String lastMusicPrimaryKey = AppPreferences.getMusicPrimaryKey();
        int playingIndex = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(lastMusicPrimaryKey, playList.get(i).getPrimarykey())) {
                playingIndex = i;
                break;
            }
        }
        currentIndex = playingIndex;
        AppPreferences.setMusicPrimaryKey(playList.get(currentIndex).getPrimarykey());
        saveLastPlayed(playList.get(currentIndex));
    }

    /**
     * The item leaves the list immediately; its file, Music row and every PlayMusicTable row
     * referencing it are deleted through the observable chain.
     */
    private void deleteCurrentMusic() {
        playList.remove(currentMusic);
        Observable.just(currentMusic).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music o) {
                return deleteMusic(o);
            }

            // Delete the file and its references in the database
            public Music deleteMusic(Music music) {
                MusicUtils.deleteMusicFile(getApplicationContext(), music);
                DataManager.getInstance().getDaoSession().getMusicDao().delete(music);
                PlayMusicTableDao playListMusicDao = DataManager.getInstance().getDaoSession().getPlayMusicTableDao();
                List<PlayMusicTable> tableList = playListMusicDao.queryBuilder().where(
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                ).list();
                playListMusicDao.deleteInTx(tableList);
                return music;
            }
        }).subscribe(new DbChangedSubscriber<Music>() {
            // Success and failure both end in onPlayFailed, so playback moves on either way.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onPlayFailed();
            }
        });
    }

    /**
     * An empty list is cleared without calling onPlayError. Otherwise the index steps back only
     * when above 0. Example: a failed item at 3 is removed, the index becomes 2, and next plays
     * the item that followed it.
     */
    private void onPlayFailed() {
        if (playList.size() <= 0) {
            clearPlayList();
            return;
        }
        if (currentIndex > 0) {
            currentIndex--;
        }
        next();
        for (PlayServiceCallback listeners : playerListeners) {
            listeners.onPlayError();
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Cycles through the mode ordinals, the last wrapping to 0. Only the preference is written;
     * onSharedPreferenceChanged then updates the field, shows the toast and tells listeners.
     */
    public void switchPlayMode() {
        int index = playMode.ordinal() + 1;
        if (index >= PlayMode.values().length) index = 0;
        AppPreferences.setPlayMode(index);
    }

    /**
     * Idle and preparing report 0 because no duration is known yet.
     */
    public int getDuration() {
        return (isIdle() || isPreparing()) ? 0 : getCurrentPlayer().getDuration();
    }

    /**
     * Pauses the current music if it is YouTube and playing or preparing.
     */
    public boolean switchToYoutubeIfNeeded() {
        // The true result lets onLockStateChanged play the new current item, and youtubeLoading
        // lets resumeFromPending resume later.
        if (currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE && (isPlaying() || isPreparing())) {
            pause();
            youtubeLoading = true;
            DialogUtils.getInstance().showDialog(this);
            return true;
        }
        return false;
    }

    /**
     * Does nothing while the float window is allowed or not needed. Otherwise it marks a pending
     * resume if something was playing, hides the popup and pauses; only the handler path (byNotify
     * true) shows the dialog.
     */
    public void pauseAndShowFloat(boolean byNotify) {
        if (!isFloatAllowedOrNotNeeded()) {
            if (isPlaying() || isPreparing()) {
                floatWindowPending = true;
            }
            PlayerPopupManager.getInstance().hideFloatView();
            pause();
            if (byNotify) {
                DialogUtils.getInstance().showDialog((Context) this);
            }
        }
    }

    public void setYoutubeLoading(boolean loading) {
        youtubeLoading = loading;
    }

    /**
     * Each call drops the pending check and schedules a new one, so only the last call within 500
     * ms runs.
     */
    public void scheduleFloatCheck() {
        handler.removeMessages(1002);
        handler.sendEmptyMessageDelayed(1002, 500L);
    }

    /**
     * @return true if the float window is not needed (no video, or no float mode) or is enabled
     */
    public boolean isFloatAllowedOrNotNeeded() {
        // True for no current item, for audio types, when the popup state is FloatMode.NONE, or
        // when the float window is enabled in preferences.
        return currentMusic == null
                || (currentMusic.getMusicType() != MusicType.YOUTUBE
                && currentMusic.getMusicType() != MusicType.LOCAL_MP4)
                || (PlayerPopupManager.getInstance().getState() == FloatMode.NONE
                || AppPreferences.isFloatWindowEnabled());
    }

    /**
     * Only lock state is checked: a YOUTUBE item is refused while the screen or keyguard is
     * locked, and every other item or null passes. With byNotify a refusal runs handleLockAction.
     */
    public boolean canPlayWithNetwork(Music music, int transition, boolean byNotify) {
        // YouTube music cannot be played while locked.
        if (music != null && music.getMusicType() == MusicType.YOUTUBE
                && (ServiceUtils.isScreenLocked(getApplicationContext()) || ServiceUtils.isKeyguardLocked(getApplicationContext()))) {
            if (byNotify) {
                handleLockAction(transition);
            }
            return false;
        }
        return true;
    }


    /**
     * 0 shows the lock toast, 1 searches forward for a non-YOUTUBE item, 2 searches backward;
     * other values do nothing.
     */
    private void handleLockAction(final int transition) {
        if (transition == 0) {
            notifyLocked(transition);
        } else if (transition == 1) {
            playNextOnError(transition);
        } else if (transition == 2) {
            playPreviousOnError(transition);
        }
    }

    /**
     * SHUFFLE picks a random non-YOUTUBE item, SINGLE repeats the current item unless it is
     * YOUTUBE or out of range, and the default searches backward; finding none shows the lock
     * toast.
     */
    private void playPreviousOnError(final int transition) {
        int index = -1;
        switch (playMode) {
            case SHUFFLE:
                index = pickRandomPlayableIndex();
                break;
            case SINGLE:
                if (currentIndex == -1 || currentIndex >= playList.size()
                        || playList.get(currentIndex).getMusicType() == MusicType.YOUTUBE) {
                    index = -1;
                } else {
                    index = currentIndex;
                }
                break;
            default:
                index = findPrevPlayableIndex();
                break;
        }
        if (index != -1) {
            playAt(index);
        } else {
            ToastUtils.showToast(R.string.locker_notify_play);
        }
    }

    /**
     * The transition argument is not used; only the toast is shown.
     */
    private void notifyLocked(final int transition) {
        ToastUtils.showToast(R.string.locker_notify_play);
    }

    /**
     * Same rules as playPreviousOnError, but the default mode searches forward with
     * findNextPlayableIndex.
     */
    private void playNextOnError(final int transition) {
        int index = -1;
        switch (playMode) {
            case SHUFFLE:
                index = pickRandomPlayableIndex();
                break;
            case SINGLE:
                if (currentIndex == -1 || currentIndex >= playList.size()
                        || playList.get(currentIndex).getMusicType() == MusicType.YOUTUBE) {
                    index = -1;
                } else {
                    index = currentIndex;
                }
                break;
            default:
                index = findNextPlayableIndex();
                break;
        }
        if (index != -1) {
            playAt(index);
        } else {
            ToastUtils.showToast(R.string.locker_notify_play);
        }
    }

    // Pick a random index of a music that is not YouTube
    public int pickRandomPlayableIndex() {
        // Maps dense positions to list indexes of non-YOUTUBE items. Example: [Y, A, Y, B] gives
        // {0→1, 1→3}, and nextInt(2) picks 1 or 3; a list of only YOUTUBE items gives -1.
        HashMap<Integer, Integer> videos = new HashMap<>();
        if (playList.isEmpty()) {
            return -1;
        }
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                videos.put(index++, i);
            }
        }
        if (!videos.isEmpty()) {
            index = new Random().nextInt(index);
            return videos.get(index);
        }
        return -1;
    }

    /**
     * Returns -1 for an empty list or one holding only YOUTUBE items; with currentIndex -1 the
     * first non-YOUTUBE item is returned.
     */
    public int findNextPlayableIndex() {
        if (playList.isEmpty()) {
            return -1;
        }
        int index = -1;
        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            return -1;
        }
        // Searches after the current index, then wraps from 0 up to and including it. Example: [A,
        // Y, Y] at 0 finds only Y ahead and returns 0, repeating A.
        for (index = currentIndex + 1; index < playList.size(); index++) {
            if (playList.get(index).getMusicType() != MusicType.YOUTUBE) {
                return index;
            }
        }
        for (index = 0; index <= currentIndex; index++) {
            if (playList.get(index).getMusicType() != MusicType.YOUTUBE) {
                return index;
            }
        }
        return -1;
    }

    // Find the previous playable item from the current item within the list boundary.
    public int findPrevPlayableIndex() {
        // Returns -1 for an empty list or one holding only YOUTUBE items; with currentIndex -1 it
        // returns the first non-YOUTUBE item, as the forward search does.
        if (playList.isEmpty()) {
            return -1;
        }
        int index = -1;
        if (currentIndex == -1) {
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            return -1;
        }
        // Searches before the current index, then wraps from the end down to it. Example: [Y, A,
        // Y] at 0 finds nothing before and then returns 1.
        for (index = currentIndex - 1; index >= 0 && currentIndex >= 0; index--) {
            if (playList.get(index).getMusicType() != MusicType.YOUTUBE) {
                return index;
            }
        }
        for (index = playList.size() - 1; index >= currentIndex; index--) {
            if (playList.get(index).getMusicType() != MusicType.YOUTUBE) {
                return index;
            }
        }
        return -1;
    }

    /**
     * A source's id takes precedence over the item's own playing-list id.
     */
    private void saveLastPlayed(Music music) {
        // Save the id of the playlist being played.
        if (playListSource != null) {
            AppPreferences.setPlayingListId(playListSource.getPlayingListId());
        } else {
            AppPreferences.setPlayingListId(music.getPlayingListId());
        }
    }

    // Wifi-only playback: pause online music when the network does not allow it.
    private boolean pauseIfNetworkBlocked() {
        // Returns true only when it paused, which stops togglePlayPauseFromNotify from starting.
        // LOCAL_MP3, downloaded and cached items, or a disabled Wi-Fi-only preference, are never
        // paused here.
        if (currentMusic == null) {
            return false;
        }
        if (currentMusic.getMusicType() == MusicType.LOCAL_MP3) {
            return false;
        } else if (currentMusic.isDownloaded()) {
            return false;
        } else if (!AppPreferences.isVideoWifiOnly()) {
            return false;
        } else if (MusicUtils.isSoundCloudCached(this, currentMusic)) {
            return false;
        } else {
            int type = NetworkUtils.getNetworkType(this);
            // Nothing to pause while idle, so the network type is not acted on.
            if (isIdle()) {
                return false;
            }
            // Type 4 pauses and shows the network dialog; types 0 and 1 pause with a load-error
            // tip; other types allow playback.
            if (type == 4) {
                pause();
                DialogUtils.getInstance().showNetworkDialog(this);
                return true;
            } else if (type == 0 || type == 1) {
                pause();
                Toast.makeText(getApplicationContext(), R.string.tips_online_load_error, Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A source that exists but is not loaded yet counts as absent, which lets loadPlayListIfEmpty
     * fall back to the local list.
     */
    private boolean hasPlayListSource() {
        return playListSource != null && playListSource.isLoaded();
    }

    public boolean hasMoreFromSource() {
        return playListSource != null && playListSource.hasMore();
    }


    /*******************************************************************************/
    // Load more from the playlist source
    /**********************************************************************/
    public void loadMore() {
        // Appends a page without a follow-up action; load listeners still get the result.
        loadMoreThen((Runnable) null);
    }

    /**
     * Without a source or more pages, listeners get false and the runnable is not run.
     */
    private void loadMoreThen(final Runnable runnable) {
        if (playListSource == null || !playListSource.hasMore()) {
            notifyLoadFinished(false);
            return;
        }
        // An empty list is marked preparing while its first page loads, so toggle calls stop
        // instead of starting a second load.
        if (playList.size() <= 0) {
            playState = PlayerState.STATE_PREPARING;
        }
        cancelLoad();
        // Filtering runs on the io scheduler; appending, the runnable and the listener calls
        // happen on the main thread in that order.
        loadSubscription = playListSource.loadMusics()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> o) {
                        return filterPlayable(o);
                    }

                    // A null or empty page is passed through unchanged; otherwise only items
                    // passing canPlayMusic are kept.
                    public List<Music> filterPlayable(List<Music> list) {
                        if (list != null && list.size() > 0) {
                            List<Music> musics = new ArrayList<>();
                            for (Music m : list) {
                                if (MusicUtils.canPlayMusic(m)) {
                                    musics.add(m);
                                }
                            }
                            list = musics;
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        if (list != null && list.size() > 0) {
                            playList.addAll(list);
                        }
                        // Runs after the append, so an index such as pendingIndex in playNext is
                        // valid by then.
                        if (runnable != null) {
                            runnable.run();
                        }
                        notifyLoadFinished(true);
                    }

                    // On error the runnable is skipped and listeners get false.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        notifyLoadFinished(false);
                    }
                });

    }

    private void notifyLoadFinished(boolean success) {
        for (DailyItemListener.Callback item : loadListeners) {
            item.onResult(success);
        }
    }

    /**
     * Acts once: when the flag is set, idle or paused playback is resumed and the flag is cleared;
     * without the flag nothing happens.
     */
    public void resumeFromPending() {
        if (youtubeLoading) {
            if (isIdle() || isPaused()) {
                resume();
            }
            youtubeLoading = false;
        }
    }


    /**
     * Wi-Fi state changes are debounced into a single 1003 message 4 seconds later; connectivity
     * changes post an ActivatedFlag carrying current availability on the event bus.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, 4000L);
            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                EventBusManager.getInstance().postEvent(new ActivatedFlag(NetworkUtils.isNetworkAvailable(getApplicationContext())));
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored, matching addPlayerListener.
     */
    public void addLoadListener(DailyItemListener.Callback item) {
        if (item == null) {
            return;
        }
        if (!loadListeners.contains(item)) {
            loadListeners.add(item);
        }
    }

    public void removeLoadListener(DailyItemListener.Callback item) {
        loadListeners.remove(item);
    }

    protected void updateWidget() {
        // Hook for widget updates
    }

    /**
     * Called once from onCreate; the fields are read again by unregisterReceivers in onDestroy.
     */
    private void registerReceivers() {
        wifiStateReceiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, intentFilter);

        // Below O the notification-click receiver is not registered, and the field stays null so
        // unregisterReceivers skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationClickReceiver = new NotificationClickReceiver();
            IntentFilter filter = new IntentFilter("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
            registerReceiver(notificationClickReceiver, filter);
        }

        AlarmHelper.registerAlarmReceiver();
}

    private void unregisterReceivers() {
        // One try block covers all three steps, so an exception in an earlier step skips the ones
        // after it.
        try {
            if (wifiStateReceiver != null) unregisterReceiver(wifiStateReceiver);
            if (notificationClickReceiver != null) unregisterReceiver(notificationClickReceiver);
            AlarmHelper.unregisterAlarmReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service itself, which startPlayer passes to the overlay permission check and
     * request.
     */
    @Override
    public Context getContext() {
        return PlayService.this;
    }



}
