// Stands in for the SDK's player-screen ad factory (not served).
package hello.free.music.offline.trending.music.iplay.util.ads;

/**
 * Stand-in for the SDK's player-screen ad factory.
 */
public class AdFactory {

    public static AdController createPrimary() {
        return new AdController();
    }

    public static AdController createSecondary() {
        return new AdController();
    }
}
