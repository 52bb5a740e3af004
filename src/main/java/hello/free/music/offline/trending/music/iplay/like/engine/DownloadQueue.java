/*
 * Feeds items of type D one at a time into a FileDownloader serial queue, tracks per-session
 * counts, and drives the progress and summary notifications. enqueue builds a BaseDownloadTask on
 * an io thread and hands it to taskQueue on the main thread; while that build pipeline
 * (currentTask) is live, later items wait in waitingDownloads and are fed back through enqueue
 * from its onCompleted. The shared progressListener forwards every library callback to the
 * DownloadCallback and LikeEngineListener sets and records task ids into completedIds or
 * failedIds. Notification refreshes are debounced through a main-looper Handler, and
 * updateNotification resets the counters once no work remains. The constructor calls createConfig
 * and then reload, so a subclass must return a config whose repository works before the subclass's
 * own fields are initialized.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.callback.ListDataCallback;
import com.android.business.video.StreamQuality;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.manager.NotificationCenter;
import hello.free.music.offline.trending.music.iplay.data.DownloadedStatus;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.data.DownloadingInfo;
import hello.free.music.offline.trending.music.iplay.e.ItemHolder;
import hello.free.music.offline.trending.music.iplay.e.PresetStore;
import hello.free.music.offline.trending.music.iplay.notification.DownloadedNotification;
import hello.free.music.offline.trending.music.iplay.notification.DownloadingNotification;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages the download queue, its listeners and the download notifications.
 */
abstract class DownloadQueue<D extends Downloadable> {

    private Context context;
    private DownloadConfig config;
    /**
     * Holds the library tasks built by enqueue; stopAll shuts it down and swaps in a new instance,
     * so other code must read this field each time rather than keep the reference.
     */
    private DownloadSerialQueue taskQueue = new DownloadSerialQueue();

    /**
     * Subscription and item of the build pipeline now running; isRunning treats the queue as busy
     * until that subscription is unsubscribed, and the pipeline's onCompleted sets this back to
     * null.
     */
    private TaskHolder currentTask;

    /**
     * Primary keys of items already downloaded, filled by reload and by completed and removed by
     * cancel; backs isKeyDownloaded and getDownloadedCount.
     */
    private Set<String> primaryKeys = new HashSet<>();
    /**
     * Items not yet downloaded: reload seeds it from the store, enqueue adds, completed and cancel
     * remove, and resumeAll re-enqueues every member; membership depends on D's equals and
     * hashCode.
     */
    private Set<D> pendingDownloads = new HashSet<>();
    /**
     * First-in, first-out list of items that arrived while a build pipeline was live; its head is
     * fed back to enqueue by the pipeline's onCompleted or by startNext.
     */
    private ArrayList<D> waitingDownloads = new ArrayList<>();
    /**
     * Library task ids that failed or were stopped with allowToContinue; together with
     * completedIds they form the done count in the progress notification.
     */
    private Set<Integer> failedIds = new HashSet<>();
    private Set<Integer> completedIds = new HashSet<>();
    /**
     * Every item enqueued since the counters were last cleared; its size is the total in the
     * progress notification.
     */
    private Set<D> activeDownloads = new HashSet<>();
    private Set<DownloadCallback> downloadListeners = new HashSet<>();
    private Set<LikeEngineListener> queueListeners = new HashSet<>();

    private NotificationManager notificationManager;

    /**
     * Main-looper handler used only to debounce notification updates: message 1000 runs
     * updateNotification, so every notification refresh happens on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                updateNotification();
            }
        }
    };

    DownloadQueue(Context context) {
        this.context = context;
        // config must be set before reload, because reload reads config.repository straight away.
        config = createConfig();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        reload();
    }

    /**
     * One listener shared by every task built in enqueue. Each callback first forwards to all
     * DownloadCallbacks; error, paused and completed also call onLoadStart on the queue listeners
     * so their lists refresh.
     */
    private FileDownloadListener progressListener = new FileDownloadSampleListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            for (DownloadCallback listener : downloadListeners) {
                listener.onPending(task, soFarBytes, totalBytes);
            }
            LogUtils.logTaggedMessage("TAG", "pending");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            for (DownloadCallback listener : downloadListeners) {
                listener.onStarted(task);
            }
            LogUtils.logTaggedMessage("TAG", "started");
            scheduleNotificationUpdate();
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isResume, soFarBytes, totalBytes);
            for (DownloadCallback listener : downloadListeners) {
                listener.onConnected(task, etag, isResume, soFarBytes, totalBytes);
            }
            LogUtils.logTaggedMessage("TAG", "connected");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            for (DownloadCallback listener : downloadListeners) {
                listener.onProgress(task, soFarBytes, totalBytes);
            }
            LogUtils.logTaggedMessage("TAG", "progress");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Out-of-space failures also get a toast; every error still reaches the listeners
            // below.
            if (e instanceof FileDownloadOutOfSpaceException) {
                ToastUtils.showToast(R.string.download_error_out_of_space);
            }
            for (DownloadCallback listener : downloadListeners) {
                listener.onError(task, e);
            }
            for (LikeEngineListener listener : queueListeners) {
                listener.onLoadStart();
            }
            LogUtils.logTaggedMessage("TAG", "error");
            // The item attached as tag in enqueue has its saved stream URL cleared in the store
            // before the failure is counted.
            Object obj = task.getTag(R.id.download_music_id);
            if (obj instanceof Downloadable) {
                Downloadable downloadable = (Downloadable) obj;
                config.repository
                        .clearStreamUrl(downloadable)
                        .subscribe(new ListDataCallback());
            }
            scheduleNotificationUpdate();
            // The failed task id is counted so the summary notification can report it.
            failedIds.add(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            for (DownloadCallback listener : downloadListeners) {
                listener.onPaused(task, soFarBytes, totalBytes);
            }
            for (LikeEngineListener listener : queueListeners) {
                listener.onLoadStart();
            }
            LogUtils.logTaggedMessage("TAG", "paused");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            Object obj = task.getTag(R.id.download_music_id);
            if (obj instanceof Downloadable) {
                Downloadable downloadable = (Downloadable) obj;
                // Update Complete Status Here.
                File file = new File(task.getTargetFilePath());
                downloadable.setFileSize(file.length());
                downloadable.setDownloaded(true);
                config.repository
                        .updateMusic(downloadable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedSubscriber<Downloadable>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                scheduleNotificationUpdate();
                                EventBusManager.getInstance().postEvent(createCompletedEvent((D) downloadable));
                            }
                        });
                MusicUtils.scanMediaFile(context, file);
                // This bookkeeping runs at once, before the store update completes: the id counts
                // as completed, the key marks the item downloaded, and the item leaves
                // pendingDownloads so resumeAll will not restart it.
                completedIds.add(task.getId());
                primaryKeys.add(downloadable.getPrimarykey());
                pendingDownloads.remove(downloadable);
            }
            for (DownloadCallback listener : downloadListeners) {
                listener.onComplete(task);
            }
            for (LikeEngineListener listener : queueListeners) {
                listener.onLoadStart();
            }
        }
    };

    /**
     * Called once from the constructor, before reload; the returned repository must be ready at
     * that point.
     */
    protected abstract DownloadConfig createConfig();

    /**
     * Starts or queues one item; null is ignored. If a build pipeline is live, the item is only
     * appended to waitingDownloads; otherwise a new pipeline builds its task. Example: enqueue(A)
     * then enqueue(B) before A's task is built leaves B waiting; A's onCompleted removes A and
     * calls enqueue(B), which now builds B.
     */
    public void enqueue(D download) {
        if (download == null) {
            return;
        }
        // The item is added to both sets even when it only waits; pendingDownloads.add returns
        // false for an item already pending, and that result picks the listener call at the end.
        activeDownloads.add(download);
        boolean newAdded = pendingDownloads.add(download);
        if (isRunning()) {
            // The contains check keeps an item from appearing twice in the wait list when enqueue
            // is called again for it.
            if (!waitingDownloads.contains(download)) {
                waitingDownloads.add(download);
                for (LikeEngineListener listener : queueListeners) {
                    listener.onItemAdded(download);
                }
            }
            scheduleNotificationUpdate();
            return;
        }
        final Subscription subscription = Observable.just(download)
                .map(new Func1<D, BaseDownloadTask>() {

                    @Override
                    public BaseDownloadTask call(D download) {
                        // Runs on an io thread because of subscribeOn below.
                        String url = download.getDownloadUrl();
                        String dist = download.getDownloadPath();
                        BaseDownloadTask task = FileDownloader
                                .getImpl()
                                .create(url)
                                .setPath(dist)
                                .setWifiRequired(AppPreferences.isWifiDownloadOnly())
                                .setCallbackProgressTimes(100)
                                .setTag(R.id.download_music_id, download)
                                .setListener(progressListener);

                        // The library's id for this url and path is written back to the item only
                        // when it differs, so later lookups by getDownloadId in cancel, isQueued
                        // and removeOrRetry find the task.
                        int downloadId = FileDownloadUtils.generateId(download.getDownloadUrl(), download.getDownloadPath());
                        if (download.getDownloadId() != downloadId) {
                            download.setDownloadId(downloadId);
                            config.repository
                                    .updateMusic(download)
                                    .subscribe(new ListDataCallback());
                        }
                        return task;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<BaseDownloadTask>() {
                    @Override
                    public void onNext(BaseDownloadTask task) {
                        super.onNext(task);
                        taskQueue.enqueue(task);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        int downloadId = download.getDownloadId();
                        if (downloadId == 0) {
                            downloadId = FileDownloadUtils.generateId(download.getDownloadUrl(), download.getDownloadPath());
                        }
                        failedIds.add(downloadId);
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (waitingDownloads.contains(download)) {
                            waitingDownloads.remove(download);
                        }
                        currentTask = null;
                        if (waitingDownloads.size() > 0) {
                            enqueue(waitingDownloads.get(0));
                        }
                    }
                });

        // Assigned after subscribe returns; when enqueue runs on the main thread, the pipeline's
        // onCompleted is delivered on the main thread later and clears this.
        currentTask = new TaskHolder(subscription, download);
        for (LikeEngineListener listener : queueListeners) {
            // A new item is announced as added; an item that was already pending only triggers a
            // refresh.
            if (newAdded) {
                listener.onItemAdded(download);
            } else {
                listener.onLoadStart();
            }
        }
        scheduleNotificationUpdate();
    }

    /**
     * Removes an item from all tracking and stops its work. A pipeline building it is
     * unsubscribed; a waiting item is dropped from the list; otherwise the task is removed from
     * taskQueue, and if taskQueue reports it absent the library is asked to pause that id.
     * startNext then feeds the next waiting item where taskQueue has nothing waiting.
     */
    public void cancel(D download) {
        if (download == null) {
            return;
        }
        activeDownloads.remove(download);
        primaryKeys.remove(download.getPrimarykey());
        pendingDownloads.remove(download);
        // Dropping the id keeps a cancelled failure out of the summary count.
        failedIds.remove(download.getDownloadId());
        if (isRunning() && download.equals(currentTask.download)) {
            currentTask.unsubscribe();
            waitingDownloads.remove(download);
            startNext();
        } else if (waitingDownloads.contains(download)) {
            waitingDownloads.remove(download);
        } else {
            boolean taskExist = taskQueue.remove(download.getDownloadId());
            if (!taskExist) {
                FileDownloader.getImpl().pause(download.getDownloadId());
            }
            startNext();
        }
        for (LikeEngineListener listener : queueListeners) {
            listener.onItemRemoved(download);
        }
        scheduleNotificationUpdate();
    }

    /**
     * An item counts as queued when it is waiting or being built, when taskQueue holds its id, or
     * when its stored status is 1 to 6; status 0, negative statuses and null all return false.
     */
    public boolean isQueued(D download) {
        if (download == null) {
            return false;
        }
        if (isWaiting(download)) {
            return true;
        }
        if (taskQueue.contains(download.getDownloadId())) {
            return true;
        }
        switch (download.getStatus()) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    private boolean isRunning() {
        // A holder whose subscription was unsubscribed by cancel, stopAll or removeOrRetry counts
        // as idle even before currentTask is cleared.
        return currentTask != null && !currentTask.isUnsubscribed();
    }

    private boolean hasActiveTasks() {
        // A working task id of 0 is read as no running task.
        return taskQueue.getWorkingTaskId() != 0 || taskQueue.getWaitingTaskCount() > 0;
    }

    /**
     * True while anything is running or queued at either level; toggleAll, pauseIfWifiLost and
     * updateNotification all branch on it.
     */
    public boolean hasPendingWork() {
        return hasActiveTasks() || waitingDownloads.size() > 0 || isRunning();
    }

    /**
     * Null or empty keys return false without a lookup.
     */
    public boolean isKeyDownloaded(String key) {
        return !TextUtils.isEmpty(key) &&
                primaryKeys.contains(key);
    }

    /**
     * A single start and stop switch: with any work it stops without counting failures, otherwise
     * it re-enqueues every pending item.
     */
    public void toggleAll() {
        if (hasPendingWork()) {
            stopAll(false);
        } else {
            resumeAll();
        }
    }

    /**
     * With Wi-Fi-only on and the device off Wi-Fi this reports false even for a listed item, so
     * isQueued falls through to the taskQueue and status checks.
     */
    private boolean isWaiting(D download) {
        if (download == null) {
            return false;
        }
        if (AppPreferences.isWifiDownloadOnly()) {
            if (FileDownloadUtils.isNetworkNotOnWifiType()) {
                return false;
            }
        }
        return waitingDownloads.contains(download) ||
                (isRunning() && currentTask.download.equals(download));
    }

    /**
     * With allowToContinue true, the pipeline's item and every waiting item are counted as failed
     * so the summary reports them; with false they are dropped without a count. pendingDownloads
     * is not touched, so resumeAll can start them again later.
     */
    public void stopAll(boolean allowToContinue) {
        if (isRunning()) {
            currentTask.unsubscribe();
            if (allowToContinue) {
                int downloadId = currentTask.getDownloadId();
                failedIds.add(downloadId);
            }
        }
        if (!waitingDownloads.isEmpty()) {
            if (allowToContinue) {
                for (D download : waitingDownloads) {
                    failedIds.add(download.getDownloadId());
                }
            }
            waitingDownloads.clear();
        }
        // The serial queue is shut down and replaced with a new instance instead of being emptied.
        taskQueue.shutdown();
        taskQueue = new DownloadSerialQueue();
        for (LikeEngineListener listener : queueListeners) {
            listener.onLoadStart();
            listener.onLoadError();
        }
        // With counts to report, the debounced update decides what to show; with none, the
        // progress notification is removed and the counters reset at once.
        if (failedIds.size() > 0 || completedIds.size() > 0) {
            scheduleNotificationUpdate();
        } else {
            notificationManager.cancel(config.downloadNotificationId);
            clearCounters();
        }
    }

    /**
     * Re-enqueues every pending item: the first builds a pipeline and the rest go to
     * waitingDownloads because that pipeline is then live. enqueue's add to pendingDownloads finds
     * each item already present and leaves the set unchanged, so iterating it here does not break.
     */
    private void resumeAll() {
        if (pendingDownloads == null || pendingDownloads.size() <= 0) {
            return;
        }
        for (D downloadable : pendingDownloads) {
            enqueue(downloadable);
        }
        for (LikeEngineListener listener : queueListeners) {
            listener.onLoadStart();
            listener.onLoadSuccess();
        }
    }

    /**
     * Stops or retries an item depending on where it is. A building item is unsubscribed and a
     * waiting one dropped; otherwise its stored status decides: 1 to 6 pause the library task, -3
     * deletes the target file and re-enqueues, -4, -2 and -1 re-enqueue, and 0 removes it from
     * taskQueue or enqueues it if absent. Other statuses only refresh the notification. Unlike
     * cancel, the item stays in pendingDownloads and primaryKeys.
     */
    public void removeOrRetry(D download) {
        if (download == null) {
            return;
        }
        // Removed here so a re-enqueue below adds it back once, keeping the notification total
        // from counting it twice.
        activeDownloads.remove(download);
        if (isRunning() && download.equals(currentTask.download)) {
            currentTask.unsubscribe();
            startNext();
        } else if (waitingDownloads.contains(download)) {
            waitingDownloads.remove(download);
        } else {
            switch (download.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    FileDownloader.getImpl().pause(download.getDownloadId());
                    startNext();
                    break;
                case -3:
                    // For status -3, the file at the download path is passed to
                    // ArtistNameFormatter.deleteFile before the item is enqueued again.
                    File downloadPath = new File(download.getDownloadPath());
                    ArtistNameFormatter.deleteFile(downloadPath);
                    enqueue(download);
                    break;
                case -4:
                case -2:
                case -1:
                    enqueue(download);
                    break;
                case 0:
                    boolean taskExist = taskQueue.remove(download.getDownloadId());
                    if (!taskExist) {
                        enqueue(download);
                    }
                    break;
            }
        }
        scheduleNotificationUpdate();
    }

    /**
     * Feeds one waiting item only when taskQueue has no waiting tasks. The item is removed from
     * the list before enqueue, so if a pipeline is still live enqueue appends it to the end again.
     */
    private void startNext() {
        if (taskQueue.getWaitingTaskCount() <= 0 &&
                waitingDownloads.size() > 0) {
            D download = waitingDownloads.get(0);
            waitingDownloads.remove(0);
            enqueue(download);
        }
    }

    /**
     * Same as enqueueWithQualityCheck with showDialog false.
     */
    public void enqueueFrom(final Activity activity, final D download) {
        enqueueWithQualityCheck(activity, download, false);
    }

    /**
     * When auto quality is off, the item supports quality choice and the activity is a
     * FragmentActivity that is not finishing, a quality dialog comes first with index 0
     * preselected, and the chosen resolution is stored on the item before continuing. In every
     * other case it continues at once without a dialog.
     */
    public void enqueueWithQualityCheck(final Activity activity, final D download, final boolean showDialog) {
        if (!AppPreferences.isStreamLikeAutoQuality() &&
                download.isSupportQuality() &&
                activity instanceof FragmentActivity &&
                !activity.isFinishing()) {
            StreamQualityDialog dialog = new StreamQualityDialog();
            dialog.setSelectedIndex(0);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
            dialog.setOnQualitySelectedListener(new StreamQualityDialog.QualitySelectListener() {
                @Override
                public void onQualitySelected(StreamQuality selected) {
                    download.setQuality(selected.videoResolution);
                    checkNetworkAndEnqueue(activity, download, showDialog);
                }
            });
        } else {
            checkNetworkAndEnqueue(activity, download, showDialog);
        }
    }

    /**
     * The store first adds the item to the download list and reports whether a download is needed;
     * on the main thread that result chooses between enqueueing, the Wi-Fi confirmation, and
     * toasts.
     */
    private void checkNetworkAndEnqueue(final Activity activity, final D download, final boolean showDialog) {
        config.repository
                .addToDownloads(download)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean needDownload) {
                        super.onNext(needDownload);
                        int networkState = NetworkUtils.getNetworkType(context);
                        if (needDownload) {
                            // Network type 4 with Wi-Fi-only enabled asks for confirmation.
                            // Confirming turns the preference off and runs the check again, so
                            // the song is stored in the download list before it is enqueued.
                            if (AppPreferences.isWifiDownloadOnly() && networkState == 4) {
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                                        checkNetworkAndEnqueue(activity, download, showDialog);
                                    }
                                };
                                DialogUtils.showWifiConfirmDialog(activity, onClickListener, showDialog);
                            } else {
                                enqueueNow(download);
                            }
                        }
                        // The no-network toast is shown even when the item was just enqueued. The
                        // already-added toast appears only when the store reported no download was
                        // needed, worded by whether this queue is a MusicDownloadEngine.
                        if (networkState == 0) {
                            ToastUtils.showToast(R.string.common_no_network);
                        } else if (!needDownload) {
                            if (DownloadQueue.this instanceof MusicDownloadEngine) {
                                ToastUtils.showToast(R.string.download_has_add_to_download);
                            } else {
                                ToastUtils.showToast(R.string.download_has_add_to_videos_download);
                            }
                        }
                    }
                });
    }

    private void enqueueNow(D download) {
        // A PresetStore event is posted before the item is enqueued and the confirmation toast is
        // shown.
        EventBusManager.getInstance().postEvent(new PresetStore());
        enqueue(download);
        ToastUtils.showToast(R.string.download_add_to_download);
    }

    /**
     * Prefers the item tagged on taskQueue's working task, then the item being built, then the
     * head of the wait list, and returns "--" when there is none.
     */
    public String getCurrentTitle() {
        BaseDownloadTask task = taskQueue.getWorkingTask();
        if (task != null) {
            Downloadable downloadable = (Downloadable) task.getTag(R.id.download_music_id);
            if (downloadable != null) {
                return downloadable.getTitle();
            }
        }
        if (isRunning()) {
            return currentTask.getTitle();
        } else if (waitingDownloads.size() > 0) {
            return waitingDownloads.get(0).getTitle();
        }
        return "--";
    }

    /**
     * Stops everything with allowToContinue true only when there is work, Wi-Fi-only is on and the
     * network is not Wi-Fi, so the stopped items are counted as failed in the summary.
     */
    public void pauseIfWifiLost(boolean showTost) {
        if (!hasPendingWork()) {
            return;
        }
        if (AppPreferences.isWifiDownloadOnly()) {
            if (FileDownloadUtils.isNetworkNotOnWifiType()) {
                stopAll(true);
                if (showTost) {
                    Toast.makeText(AppContextHolder.getAppContext(),
                            R.string.download_only_wifi_off_tips, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns the live set, not a copy; changes made through it change what resumeAll restarts.
     */
    public Set<D> getPendingDownloads() {
        return pendingDownloads;
    }

    /**
     * Counts keys loaded by reload plus those added on completion, minus any removed by cancel.
     */
    public int getDownloadedCount() {
        return primaryKeys.size();
    }

    /**
     * Builds the event posted on the EventBus after a completed item's store update finishes.
     */
    protected abstract ItemHolder<D> createCompletedEvent(D downloadable);

    /**
     * Null is ignored and the set keeps each listener once; listeners are called from the
     * progressListener callbacks.
     */
    public void addListener(DownloadCallback listener) {
        if (listener != null) {
            downloadListeners.add(listener);
        }
    }

    public void removeListener(DownloadCallback listener) {
        if (listener != null) {
            downloadListeners.remove(listener);
        }
    }

    /**
     * Null is ignored; queue listeners receive item added and removed notices and load-state calls
     * from enqueue, cancel, stopAll, resumeAll and progressListener.
     */
    public void addQueueListener(LikeEngineListener listener) {
        if (listener != null) {
            queueListeners.add(listener);
        }
    }

    public void removeQueueListener(LikeEngineListener listener) {
        if (listener != null) {
            queueListeners.remove(listener);
        }
    }

    /**
     * Clears both sets, then refills them asynchronously from repository.loadAll: items that are
     * not downloaded go into pendingDownloads, and the keys of downloaded ones go into primaryKeys
     * in batches of up to 100. Until the load emits, both sets read as empty.
     */
    public void reload() {
        pendingDownloads.clear();
        primaryKeys.clear();
        config.repository
                .loadAll()
                .flatMap(new Func1<List<D>, Observable<D>>() {
                    @Override
                    public Observable<D> call(List<D> downloads) {
                        return Observable.from(downloads);
                    }
                })
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<D, Boolean>() {
                    @Override
                    public Boolean call(D downloadable) {
                        // filter runs after observeOn, so this side effect changes
                        // pendingDownloads on the main thread.
                        boolean downloaded = downloadable.isDownloaded();
                        if (!downloaded) {
                            pendingDownloads.add(downloadable);
                        }
                        return downloaded;
                    }
                })
                .map(new Func1<D, String>() {
                    @Override
                    public String call(D downloadable) {
                        return downloadable.getPrimarykey();
                    }
                })
                .buffer(100)
                .subscribe(new ListDataCallback<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        super.onNext(strings);
                        if (strings != null && strings.size() > 0) {
                            primaryKeys.addAll(strings);
                        }
                    }
                });
    }

    /**
     * Each call drops any pending message and schedules a new one, so a burst of events results in
     * one updateNotification, one second after the last call.
     */
    private void scheduleNotificationUpdate() {
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * While work remains, shows progress with done = completed + failed, total = activeDownloads
     * size and the current title, and cancels the notification under playingNotificationId.
     * Example: 2 completed, 1 failed, 5 active gives DownloadingInfo(3, 5, title). Once idle, it
     * posts a summary under playingNotificationId if anything completed or failed, removes the
     * progress notification and resets the counters.
     */
    private void updateNotification() {
        if (hasPendingWork()) {
            DownloadingInfo downloadingInfo = new DownloadingInfo(
                    completedIds.size() + failedIds.size(),
                    activeDownloads.size(),
                    getCurrentTitle());
            NotificationCenter
                    .getInstance()
                    .show(new DownloadingNotification(context, downloadingInfo))
                    .setNotificationId(config.downloadNotificationId);
            notificationManager.cancel(config.playingNotificationId);
        } else {
            int completeCount = completedIds.size();
            int failedCount = failedIds.size();
            if (completeCount > 0 || failedCount > 0) {
                DownloadedStatus info = new DownloadedStatus(completeCount, failedCount);
                NotificationCenter
                        .getInstance()
                        .show(new DownloadedNotification(context, info))
                        .setNotificationId(config.playingNotificationId);
            }
            notificationManager.cancel(config.downloadNotificationId);
            clearCounters();
        }
    }

    /**
     * Resets only the per-session counts; pendingDownloads and primaryKeys are left unchanged.
     */
    private void clearCounters() {
        completedIds.clear();
        failedIds.clear();
        activeDownloads.clear();
    }

    /**
     * Pairs a build pipeline's subscription with its item, so cancel, stopAll and removeOrRetry
     * can unsubscribe it and getCurrentTitle can read its title.
     */
    private static class TaskHolder<D extends Downloadable> {

        private D download;
        private Subscription subscription;

        TaskHolder(Subscription subscription, D download) {
            this.subscription = subscription;
            this.download = download;
        }

        public void unsubscribe() {
            subscription.unsubscribe();
        }

        public boolean isUnsubscribed() {
            return subscription.isUnsubscribed();
        }

        public int getDownloadId() {
            return download.getDownloadId();
        }

        public String getTitle() {
            return download.getTitle();
        }
    }
}
