/*
 * Holds a single public, mutable boolean enabled flag given at construction.
 */
package hello.free.music.offline.trending.music.iplay.e;

public class EnabledFlag {
    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
