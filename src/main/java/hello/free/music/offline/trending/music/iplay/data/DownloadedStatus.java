/*
 * Carries two public counters filled by the constructor; nothing checks that they are
 * non-negative.
 */
package hello.free.music.offline.trending.music.iplay.data;

/**
 * Result counts shown by the notification after a batch of downloads.
 */
public class DownloadedStatus {
    public int successCount;
    public int failCount;

    public DownloadedStatus(int successCount, int failCount) {
        this.successCount = successCount;
        this.failCount = failCount;
    }
}
