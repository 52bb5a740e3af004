package hello.free.music.offline.trending.music.iplay.like.engine;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Callbacks for the steps of a single download task.
 */
public interface DownloadCallback {


    void onStart2(BaseDownloadTask task);


    void onPrepared(BaseDownloadTask task,
                    String path,
                    boolean isRedirect,
                    int fileType,
                    int taskNum);


    void onError(BaseDownloadTask task, Throwable err);


    /**
     * percent is the download progress; the meaning of second is not fixed by this interface.
     */
    void onProgress(BaseDownloadTask task, int percent, int second);


    void onComplete(BaseDownloadTask task);

    /**
     * timeRetry and interval describe the coming retry.
     */
    void onRetry(BaseDownloadTask task, int timeRetry, int interval);


    void onSpeedChanged(BaseDownloadTask task, int bytesPerSecond, int mediaPercent);
}
