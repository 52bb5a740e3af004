package com.android.business.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.a.a.DiskCache;
import com.android.a.a.ConfigBuilder;
import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.b.FeatureFlags;
import com.file.downloader.a.HttpConnection;
import com.file.downloader.h.DownloadLog;
import com.file.downloader.Downloader;

import java.io.File;
import java.net.Proxy;

public abstract class BaseApplication extends MultiDexApplication {

    protected DiskCache diskCache;

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is set up first so that later initialization steps can log.
        LogUtils.init(getAppName());
        FeatureFlags.init(this);
        initEventBus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    protected void initDownloader() {
        // Disables download logging before the downloader is configured.
        DownloadLog.enabled = false;
        // Three download threads, 15000 ms read and connect timeouts, and direct connections that
        // bypass any system proxy.
        Downloader.with(this)
            .setThreadCount(3)
            .setConnectionFactory(new HttpConnection.Factory(new HttpConnection.Options()
                .setReadTimeout(15000)
                .setConnectTimeout(15000)
                .setProxy(Proxy.NO_PROXY)))
            .apply();
    }

    private void initEventBus() {
        ConfigBuilder config = new ConfigBuilder()
            .setEnabled(false);
        EventBusManager.getInstance().initialize(config);
    }

    public static DiskCache getDiskCache(Context context) {
        // The application context must be a BaseApplication or the cast throws ClassCastException.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        DiskCache cache;
        // Built on first request and reused afterwards; subclasses choose the instance through
        // createDiskCache.
        if (application.diskCache == null) {
            cache = application.createDiskCache();
            application.diskCache = cache;
        } else {
            cache = application.diskCache;
        }
        return cache;
    }

    protected DiskCache createDiskCache() {
        return new DiskCache.Builder(this)
            .setCacheDirectory(getDownloadDir())
            .setMaxCacheSize(2L * 1024 * 1024 * 1024)
            .build();
    }

    public abstract String getAppName();

    /**
     * Also used as the disk cache directory.
     */
    public abstract File getDownloadDir();
}
