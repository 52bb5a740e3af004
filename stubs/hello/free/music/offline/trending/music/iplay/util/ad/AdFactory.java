// Stands in for the SDK's ad controller factory (not served).
package hello.free.music.offline.trending.music.iplay.util.ad;

/**
 * Stand-in for the SDK's ad controller factory: every controller is a disabled AdController.
 */
public class AdFactory {

    public static AdController create() {
        return new AdController();
    }

    public static AdController createSoundCloudController() {
        return new AdController();
    }

    public static AdController createSoundCloudExtraController() {
        return new AdController();
    }

    public static AdController createYouTubeController() {
        return new AdController();
    }
}
