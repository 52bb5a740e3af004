/*
 * Holds one private enabled flag that starts as false and has no accessors.
 */
package hello.free.music.offline.trending.music.iplay.e;

public class DisabledState {

    private boolean enabled = false;

}
