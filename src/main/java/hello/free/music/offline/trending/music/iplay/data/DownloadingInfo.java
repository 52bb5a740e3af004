/*
 * Public snapshot of a running batch: finished tasks out of the total, and the name of the one in
 * progress.
 */
package hello.free.music.offline.trending.music.iplay.data;

/**
 * Progress shown by the downloading notification.
 */
public class DownloadingInfo {
    public int finishedCount;
    public int totalCount;
    public String currentName;

    public DownloadingInfo(int finishedCount, int totalCount, String currentName) {
        this.finishedCount = finishedCount;
        this.totalCount = totalCount;
        this.currentName = currentName;
    }
}
