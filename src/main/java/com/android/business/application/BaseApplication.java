/*
 * Abstract application base whose onCreate initialises logging with the subclass's app name, then
 * feature flags, then the event bus manager. Subclasses may also call initDownloader, and
 * getDiskCache lazily builds one disk cache per application in the subclass's download directory.
 */
package com.android.business.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.a.a.DiskCache;
import com.android.a.a.ConfigBuilder;
import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;
import com.android.business.config.FeatureFlags;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.io.File;
import java.net.Proxy;

public abstract class BaseApplication extends MultiDexApplication {

    protected DiskCache diskCache;

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is set up before initEventBus, whose initialize call logs through LogUtils.
        LogUtils.init(getAppName());
        FeatureFlags.init(this);
        initEventBus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    protected void initDownloader() {
        FileDownloadLog.NEED_LOG = false;
        // Allows three parallel network threads; each connection waits up to 15000 ms to connect
        // and per read, and bypasses any proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
            .maxNetworkThreadCount(3)
            .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                .readTimeout(15000)
                .connectTimeout(15000)
                .proxy(Proxy.NO_PROXY)))
            .commit();
    }

    private void initEventBus() {
        ConfigBuilder config = new ConfigBuilder()
            .setEnabled(false);
        EventBusManager.getInstance().initialize(config);
    }

    public static DiskCache getDiskCache(Context context) {
        // The application context must be a BaseApplication or the cast throws; the first call
        // builds the cache through createDiskCache and stores it, later calls reuse it.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        DiskCache cache;
        if (application.diskCache == null) {
            cache = application.createDiskCache();
            application.diskCache = cache;
        } else {
            cache = application.diskCache;
        }
        return cache;
    }

    protected DiskCache createDiskCache() {
        // The 2L keeps the product in long: 2 * 1024^3 = 2147483648 bytes is one past
        // Integer.MAX_VALUE and would overflow as int.
        return new DiskCache.Builder(this)
            .setCacheDirectory(getDownloadDir())
            .setMaxCacheSize(2L * 1024 * 1024 * 1024)
            .build();
    }

    public abstract String getAppName();

    public abstract File getDownloadDir();
}
