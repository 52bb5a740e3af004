/*
 * Two-state mode, FLOAT or NONE, with no data attached.
 */
package hello.free.music.offline.trending.music.iplay.types;

public enum FloatMode {
    FLOAT,
    NONE
}
