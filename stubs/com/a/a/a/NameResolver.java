// Stands in for AndroidVideoCache's file-name generator interface (not served).
package com.a.a.a;

/**
 * Stand-in for the audio cache library's file-name generator: maps a url to a cache file name.
 */
public interface NameResolver {
    String resolve(String url);
}
