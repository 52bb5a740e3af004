// Stands in for AndroidVideoCache's caching proxy server (not served): a small disk cache of streamed audio.
package com.a.a;

import android.content.Context;
import android.net.Uri;

import com.a.a.a.NameResolver;
import com.a.a.a.PathNameResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the audio caching proxy library. getProxyUrl hands out the cached file once a url is
 * fully cached; before that it returns the url itself and fills the cache in the background
 * (into "name.download", renamed when complete). Cache files beyond the size limit are dropped,
 * oldest first.
 */
public class DiskCache {

    private final File cacheDirectory;
    private final long maxCacheSize;
    private final NameResolver nameResolver = new PathNameResolver();
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    private DiskCache(File cacheDirectory, long maxCacheSize) {
        this.cacheDirectory = cacheDirectory;
        this.maxCacheSize = maxCacheSize;
    }

    /**
     * When the url is not yet cached this returns the url itself and downloads in the background.
     * AndroidVideoCache instead returns a local proxy address that streams and caches in one pass.
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        startCaching(url);
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheDirectory, nameResolver.resolve(url));
    }

    public File getTempFile(String url) {
        return new File(cacheDirectory, nameResolver.resolve(url) + ".download");
    }

    public boolean hasTempFile(String url) {
        return getTempFile(url).exists();
    }

    private void startCaching(final String url) {
        if (!url.startsWith("http") || !loading.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = getTempFile(url);
                try {
                    cacheDirectory.mkdirs();
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    temp.renameTo(getCacheFile(url));
                    trim();
                } catch (Exception e) {
                    temp.delete();
                } finally {
                    loading.remove(url);
                }
            }
        }, "DiskCache").start();
    }

    private void trim() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            if (!file.getName().matches("[0-9a-f]{32}(\\.\\w{1,4})?")) {
                continue;
            }
            total += file.length();
            if (total > maxCacheSize) {
                file.delete();
            }
        }
    }

    public static class Builder {
        private File cacheDirectory;
        /**
         * Left at 0 unless setMaxCacheSize is called, so trim then deletes every matching cache
         * file it counts. AndroidVideoCache defaults to 512 MB.
         */
        private long maxCacheSize;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "audio-cache");
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public DiskCache build() {
            return new DiskCache(cacheDirectory, maxCacheSize);
        }
    }
}
