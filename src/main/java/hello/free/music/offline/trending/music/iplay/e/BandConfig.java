/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package hello.free.music.offline.trending.music.iplay.e;

public class BandConfig {
}
