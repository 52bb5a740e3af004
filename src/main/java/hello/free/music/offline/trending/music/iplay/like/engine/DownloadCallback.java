package hello.free.music.offline.trending.music.iplay.like.engine;

import com.file.downloader.DownloadTask;

/**
 * Callbacks for the steps of a single download task.
 */
public interface DownloadCallback {


    void onStart2(DownloadTask task);


    void onPrepared(DownloadTask task,
                    String path,
                    boolean isRedirect,
                    int fileType,
                    int taskNum);


    void onError(DownloadTask task, Throwable err);


    /**
     * percent is the download progress; the meaning of second is not fixed by this interface.
     */
    void onProgress(DownloadTask task, int percent, int second);


    void onComplete(DownloadTask task);

    /**
     * timeRetry and interval describe the coming retry.
     */
    void onRetry(DownloadTask task, int timeRetry, int interval);


    void onSpeedChanged(DownloadTask task, int bytesPerSecond, int mediaPercent);
}
