/*
 * Background work queue that chooses a task from the intent action string. Tasks include starting
 * the playback services and the repeating job, fetching update and channel configuration from the
 * server into preferences, and writing or reading a file cache entry that holds user flags. Work
 * arrives through start, which enqueues onto JobIntentService. Most tasks then hand off to RxJava
 * chains on io or main threads, so onHandleWork returns before they finish. lastSyncTime limits
 * the in-app-player flag request to once per 30 minutes unless forced.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.android.business.util.AppInfoUtils;
import com.android.business.cache.CacheStore;
import com.android.business.cache.ChannelHelper;
import com.android.business.cache.model.CacheEntry;
import com.android.business.callback.ListDataCallback;
import com.android.business.ui.ToastUtils;
import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.UpdateConfig;
import hello.free.music.offline.trending.music.iplay.e.DisabledState;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.observer.SyncEventSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ChannelManager;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PreloadService extends JobIntentService {

    /**
     * Set when the service object is created, so an unforced refresh within 30 minutes of that is
     * skipped.
     */
    private long lastSyncTime = System.currentTimeMillis();

    @Override
    protected void onHandleWork(Intent intent) {
        // Unknown or null actions match no branch and do nothing.
        String action = intent.getAction();
        if ("INIT_APPLICATION".equals(action)) {
            startServices();
            refreshIfStale(true);
        } else if ("INIT_SHIELD_CONFIG".equals(action)) {
            loadShieldConfig(true);
        } else if ("INIT_SPLASH".equals(action)) {
            // INIT_SPLASH passes false to both calls, so a failed channel check posts no disabled
            // event and the flag request runs only if stale.
            loadSplashConfig();
            loadShieldConfig(false);
            refreshIfStale(false);
        } else if ("UPDATE_CONTROL".equals(action)) {
            refreshIfStale(true);
        } else if ("SAVE_FILE_CACHE".equals(action)) {
            saveFileCache("MUSIC_CACHE_DATA_HELLO");
        } else if ("INIT_FILE_CACHE".equals(action)) {
            checkFileCache();
        }
    }

    public static void start(Context context, String action) {
        Intent intent = new Intent(context, PreloadService.class);
        intent.setAction(action);
        // Every action uses the same job id, as enqueueWork expects for one service class.
        enqueueWork(context, PreloadService.class, 0x100001, intent);
    }

    private void saveFileCache(final String cacheKey) {
        // The filter drops the single emission when write-storage permission is missing, so onNext
        // then never runs.
        Observable.just((Object) null)
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object ignored) {
                        return PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new ListDataCallback<Object>() {
                    @Override
                    public void onNext(Object ignored) {
                        if ("MUSIC_CACHE_DATA_HELLO".equals(cacheKey)) {
                            CacheStore cacheStore = CacheStore.getInstance();
                            if (AppPreferences.isDownloadEnabled()) {
                                // Works as a toggle while downloads are enabled. It writes an
                                // entry with code "200" and the current nat and REAL_PLAYER_PASS
                                // flags when the key is absent, and removes it when present.
                                if (!cacheStore.contains(cacheKey)) {
                                    boolean userNat = PrefsUtils.isUserNat();
                                    boolean isNetworkPass = PrefsUtils.getBoolean("REAL_PLAYER_PASS", false);
                                    cacheStore.put(cacheKey, new CacheEntry("200", userNat, isNetworkPass));
                                } else {
                                    cacheStore.remove(cacheKey);
                                }
                            }
                        }
                    }
                });
    }

    private void checkFileCache() {
        // The work runs only on the first check: FILE_CACHE_FIRST_CHECK defaults to true and is
        // written false at the end, whatever the outcome.
        if (!PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        Observable.just((Object) null)
                .observeOn(Schedulers.io())
                .subscribe(new ListDataCallback<Object>() {
                    @Override
                    public void onNext(Object ignored) {
                        boolean firstCheck = PrefsUtils.getBoolean("FILE_CACHE_FIRST_CHECK", true);
                        if (firstCheck) {
                            CacheEntry cacheData = (CacheEntry) CacheStore.getInstance().get("MUSIC_CACHE_DATA_HELLO");
                            // 判断缓存数据
                            boolean activateNat = false, isNetworkPass = false;
                            // An entry counts only when its code is "200".
                            if (cacheData != null && TextUtils.equals("200", cacheData.getCode())) {
                                // activateNat is the inverse of the stored flag, and the write
                                // below stores that flag. Example: stored userNat false gives
                                // activateNat true and setUserNat(false); stored true writes
                                // nothing.
                                activateNat = !cacheData.getUserNat();
                                isNetworkPass = cacheData.getRealPlayerPass();

                                if (activateNat) {
                                    PrefsUtils.setUserNat(cacheData.getUserNat());
                                }
                                if (isNetworkPass) {
                                    PrefsUtils.putBoolean("REAL_PLAYER_PASS", true);
                                }
                            }
                            // An import-source channel forces nat to false and overwrites CHANNEL.
                            boolean isImportSource = ChannelHelper.checkImportSource(getApplicationContext());
                            if (isImportSource) {
                                PrefsUtils.setUserNat(false);
                                PrefsUtils.putString("CHANNEL", "import_media_source");
                            }
                            // Any of the three triggers a channel check that may post the disabled
                            // event, then a forced flag refresh half a second later.
                            if (activateNat || isNetworkPass || isImportSource) {
                                loadShieldConfig(true);
                                Observable.just("")
                                        .delay(500L, TimeUnit.MILLISECONDS)
                                        .subscribe(new ListDataCallback<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                super.onNext(o);
                                                refreshIfStale(true);
                                            }
                                        });
                            }

                            PrefsUtils.putBoolean("FILE_CACHE_FIRST_CHECK", false);
                        }
                    }
                });
    }

    private void startServices() {
        // On Nougat and later, PlayService starts with an empty action and the repeating job is
        // scheduled. Below that, it starts with the protect action, and ProtectService is started
        // to bind to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PlayService.startPlayService(this, "");
            scheduleJob();
        } else {
            PlayService.startPlayService(this, "hello.free.music.offline.trending.music.iplay.ACTION_PROTECT_SERVICE");
            // For Android versions lower Nougat
            ProtectService.start(this);
        }
    }

    private void scheduleJob() {
        new JobSchedulerHelper().schedule();
    }


    /**
     * Results arrive on the main thread. A passing check lets ChannelManager update the download
     * flag; a failing one writes DOWN_ENABLE false and, when updateDownEnable is set, posts
     * DisabledState on the event bus.
     */
    private void loadShieldConfig(final boolean updateDownEnable) {
        ChannelManager.getInstance()
                .checkChannel(getApplicationContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean pass) {
                        super.onNext(pass);
                        if (pass) {
                            ChannelManager.getInstance().updateDownloadEnable(getApplicationContext(), updateDownEnable);
                        } else {
                            PrefsUtils.putBoolean("DOWN_ENABLE", false);
                            if (updateDownEnable) {
                                EventBusManager.getInstance().postEvent(new DisabledState());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Runs right after subscribing, without waiting for the check result.
        ChannelManager.getInstance().syncLibraryFlag();
    }

    private void loadSplashConfig() {
        // Resubscribes up to 5 times after errors before onError. On code 200 it stores the
        // version strings and path, and replaces the stored API keys only when the list is
        // non-empty.
        ApiClients.getCachedService(getApplicationContext())
                .getUpdateInfo(AppInfoUtils.getVersionCode(getApplicationContext(), getPackageName()))
                .retry(5)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SyncEventSubscriber<ApiResponse<UpdateConfig>>() {
                    @Override
                    public void onNext(ApiResponse<UpdateConfig> response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 200) {
                            UpdateConfig config = response.getData();
                            if (config != null) {
                                PrefsUtils.putString("last_version", String.valueOf(config.getLatestVersion()));
                                PrefsUtils.putString("force_version", String.valueOf(config.getForceVersion()));
                                PrefsUtils.putString("mild_version", String.valueOf(config.getMildVersion()));
                                PrefsUtils.putString("PACKAGE_NAME", config.getPath());
                                List<String> apiKeys = config.getYoutubeDataApis();
                                if (apiKeys != null && apiKeys.size() != 0) {
                                    AppPreferences.setYoutubeApiKeys(apiKeys);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void updateInAppPlayerFlag() {
        // Skipped while downloads are enabled.
        if (AppPreferences.isDownloadEnabled())
            return;
        ApiClients.getCachedContextService(getApplicationContext())
                .setPlayJumpShield(PrefsUtils.getBoolean("USE_IN_APP_PLAYER_FLAG", false) ? 1 : 0)
                .map(new Func1<ApiResponse<Boolean>, Void>() {
                    @Override
                    public Void call(ApiResponse<Boolean> response) {
                        if (response != null && response.getCode() == 200) {
                            // A true reply sets both preferences. A false reply clears only
                            // USE_IN_APP_PLAYER, so the FLAG preference stays true once set.
                            if (response.getData()) {
                                PrefsUtils.putBoolean("USE_IN_APP_PLAYER", true);
                                PrefsUtils.putBoolean("USE_IN_APP_PLAYER_FLAG", true);
                            } else {
                                PrefsUtils.putBoolean("USE_IN_APP_PLAYER", false);
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SyncEventSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows a toast.
                        ToastUtils.showToast(getApplicationContext(), "拉取play接口失败");
                    }

                });
    }

    private void refreshIfStale(boolean force) {
        // Example: with the last sync 10 minutes ago and force false, nothing happens. At 31
        // minutes, or with force true, the timestamp is reset and the request is sent.
        if (System.currentTimeMillis() - lastSyncTime > TimeUnit.MINUTES.toMillis(30) || force) {
            lastSyncTime = System.currentTimeMillis();
            updateInAppPlayerFlag();
        }
    }

    /**
     * Schedules the same job with id 1 that AlarmJobService reschedules for itself, adding a
     * 10-minute backoff; 0 selects the linear backoff policy.
     */
    @TargetApi(21)
    private class JobSchedulerHelper {
        public void schedule() {
            JobScheduler jobScheduler = (JobScheduler) AppContextHolder.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(AppContextHolder.getAppContext(), AlarmJobService.class));
            builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500 * 1000));
            builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800 * 1000));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
            }
            builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(10), 0);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }


}
