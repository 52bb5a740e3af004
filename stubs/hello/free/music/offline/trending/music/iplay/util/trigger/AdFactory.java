// Stands in for the SDK's ad trigger factory (not served).
package hello.free.music.offline.trending.music.iplay.util.trigger;

/**
 * Stand-in for the SDK's ad trigger factory.
 */
public class AdFactory {

    public static AdController getFirstTrigger() {
        return new AdController();
    }

    public static AdController getThirdTrigger() {
        return new AdController();
    }

    public static AdController getFourthTrigger() {
        return new AdController();
    }
}
