package hello.free.music.offline.trending.music.iplay.application;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.a.c.LogUtils;
import com.android.business.application.BaseApplication;
import com.android.business.callback.ListDataCallback;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import rx.Observable;
import rx.schedulers.Schedulers;
import hello.free.music.offline.trending.music.iplay.ServiceLocator;
import hello.free.music.offline.trending.music.iplay.config.LanguageConstants;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.notification.NotifyStats;
import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.service.PreloadService;
import hello.free.music.offline.trending.music.iplay.settings.LanguageManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;
import hello.free.music.offline.trending.music.iplay.util.TextFormatUtils;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class HelloFreeMusicApplication extends BaseApplication {

    private static HelloFreeMusicApplication instance;
    private static ActivityTracker activityTracker = new ActivityTracker();

    public static HelloFreeMusicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        PrefsUtils.init(instance);
        DensityUtil.setAppContext(this);
        initDownloader();
        String name = ServiceUtils.getProcessName(this);
        if (!TextUtils.isEmpty(name) && getPackageName().equals(name)) {
            LanguageManager.getInstance().applyLocale(getApplicationContext());
            int appVersionCode = PrefsUtils.getInt("APP_VERSION_CODE", 5);
            if (appVersionCode != 5) {
                ArtistNameFormatter.deleteDirectory(new File(getCacheDir(), "/soundmusic/request/"));
                PrefsUtils.putInt("APP_VERSION_CODE", 5);
            }
            PreloadService.start(instance, "INIT_APPLICATION");
            registerActivityLifecycleCallbacks(activityTracker);
            DataManager.getInstance().init(instance);
            MusicDownloadEngine.getInstance();
            DensityUtil.getScreenWidth();
            DensityUtil.getScreenHeight();
            if (PermissionUtils.hasPermission(instance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                MusicLibraryManager.getInstance().refresh(getApplicationContext());
            }
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
            NotifyStats.getInstance().resetAllStrategies();
        }
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new ListDataCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        initAppsFlyer();
                    }
                });
        ServiceLocator.service.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageConstants.DEFAULT.setShortLanguage(Locale.getDefault().getLanguage());
        LanguageConstants.DEFAULT.setShortName(Locale.getDefault().getCountry());
        if (!LanguageManager.getInstance().isSystemLanguage()) {
            LanguageManager.getInstance().applyLocale(this);
        }
    }

    @Override
    public File getDownloadDir() {
        return ArtistNameFormatter.getDownloadDir(this);
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("", new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                boolean isFirst = true;
                String source = "";
                for (String name : map.keySet()) {
                    LogUtils.logTagged("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + name + " = " + map.get(name));
                    if (TextFormatUtils.decrypt("").equals(name)) {
                        source = map.get(name);
                    } else if (TextFormatUtils.decrypt("").equals(name)) {
                        isFirst = Boolean.parseBoolean(map.get(name));
                    } else if (TextFormatUtils.decrypt("").equals(name)) {
                        PrefsUtils.putString("CHANNEL", map.get(name));
                    } else if (TextFormatUtils.decrypt("").equals(name)) {
                        try {
                            PrefsUtils.putBoolean("AF_IS_FB", Boolean.parseBoolean(map.get(name)));
                        } catch (Exception e) {
                        }
                    }
                }
                LogUtils.logTagged("nav_path", "music 1.3.0: " + PrefsUtils.isUserNat());
                if (PrefsUtils.isUserNat()) {
                    if (isFirst) {
                        if (TextFormatUtils.decrypt("").equals(source)) {
                            PrefsUtils.setUserNat(true);
                        } else if (TextFormatUtils.decrypt("").equals(source)) {
                            PrefsUtils.setUserNat(false);
                        } else if ("Error".equals(source)) {
                            PrefsUtils.setUserNat(true);
                        }
                    }
                } else {
                    PrefsUtils.setUserNat(false);
                }
                LogUtils.logTagged("nav_path", "isFirst: " + isFirst);
                if (isFirst && !PrefsUtils.isUserNat()) {
                    PreloadService.start(getApplicationContext(), "INIT_SHIELD_CONFIG");
                }
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        });
        AppsFlyerLib.getInstance().startTracking(this);
    }

    @Override
    public String getAppName() {
        return "HelloFreeMusic";
    }

    public int getActivityCount() {
        return activityTracker.getActivityCount();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }

    public Activity getResumedActivity() {
        return activityTracker.getResumedActivity();
    }
}
