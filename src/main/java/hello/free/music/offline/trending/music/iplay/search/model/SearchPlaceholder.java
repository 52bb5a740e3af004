/*
 * Declares an empty class with no fields or methods.
 */
package hello.free.music.offline.trending.music.iplay.search.model;

public class SearchPlaceholder {
}
