/*
 * Holds the store a download queue uses and the two notification ids it posts under, as public
 * fields set once by the package-private constructor.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

public class DownloadConfig {

    public LikeEngineStore repository;
    public int downloadNotificationId;
    public int playingNotificationId;

    DownloadConfig(LikeEngineStore repository, int downloadNotificationId, int playingNotificationId) {
        this.repository = repository;
        this.downloadNotificationId = downloadNotificationId;
        this.playingNotificationId = playingNotificationId;
    }
}
