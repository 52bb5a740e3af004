/*
 * Runs download tasks strictly one after another. enqueue appends to a waiting list and starts the
 * head only when nothing is working, and each task's finish callback frees the slot and schedules
 * the next start on the main thread. All state, including the posted restart, is guarded by the
 * queue's own monitor. Once shutdown is called nothing else starts.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FileDownloader's serial queue (util.FileDownloadSerialQueue: one task at a time, in order) with
 * what DownloadQueue also asks of it: the working task, and finding or removing a task by id.
 */
class DownloadSerialQueue implements BaseDownloadTask.FinishListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks not yet started, in the order they were enqueued; the head runs next.
     */
    private final List<BaseDownloadTask> waiting = new ArrayList<>();
    private BaseDownloadTask working;
    private boolean shutdown;

    synchronized void enqueue(BaseDownloadTask task) {
        if (!shutdown) {
            waiting.add(task);
            startNext();
        }
    }

    /**
     * Callers hold the monitor. The finish listener is added before start so that over is reached
     * for this task.
     */
    private void startNext() {
        if (working == null && !shutdown && !waiting.isEmpty()) {
            working = waiting.remove(0);
            working.addFinishListener(this);
            working.start();
        }
    }

    /**
     * FileDownloader calls this before it hands on the task's completed callback, so the next task
     * starts from the main thread, after that callback has been queued.
     */
    @Override
    public synchronized void over(BaseDownloadTask task) {
        // Finish calls for any task other than the working one are ignored and start nothing.
        if (task == working) {
            working = null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (DownloadSerialQueue.this) {
                        startNext();
                    }
                }
            });
        }
    }

    synchronized int getWorkingTaskId() {
        // 0 stands for no working task.
        return working == null ? 0 : working.getId();
    }

    synchronized int getWaitingTaskCount() {
        return waiting.size();
    }

    synchronized BaseDownloadTask getWorkingTask() {
        return working;
    }

    synchronized boolean contains(int id) {
        if (working != null && working.getId() == id) {
            return true;
        }
        for (BaseDownloadTask task : waiting) {
            if (task.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses the working task or drops a waiting one; false when the queue does not hold the id.
     */
    synchronized boolean remove(int id) {
        if (working != null && working.getId() == id) {
            working.pause();
            // The task stays working until its finish callback clears it, so the next waiting one
            // starts only then.
            return true;
        }
        for (Iterator<BaseDownloadTask> it = waiting.iterator(); it.hasNext(); ) {
            if (it.next().getId() == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    synchronized void shutdown() {
        // Permanent: no method clears the flag, so later enqueue calls drop their tasks.
        shutdown = true;
        waiting.clear();
        if (working != null) {
            working.pause();
        }
    }
}
