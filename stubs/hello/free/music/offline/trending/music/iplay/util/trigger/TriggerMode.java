// Stands in for the SDK's ad trigger modes (not served).
package hello.free.music.offline.trending.music.iplay.util.trigger;

/**
 * Stand-in for the SDK's ad trigger modes.
 */
public enum TriggerMode {
    NORMAL, SEARCH
}
