/*
 * Declares the callbacks for following a FileDownloader task through pending, started, connected,
 * progress, paused, error and completion, passing the task and, where relevant, the bytes received
 * so far and the total size.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadCallback {


    void onStarted(BaseDownloadTask task);


    void onConnected(BaseDownloadTask task,
                     String etag,
                     boolean isResume,
                     int soFarBytes,
                     int totalBytes);


    void onError(BaseDownloadTask task, Throwable err);


    void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes);


    void onComplete(BaseDownloadTask task);


    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);


    void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes);
}
