/*
 * Retrofit description of the SoundCloud endpoints used to search tracks and playlists and to load
 * a playlist or its tracks. Every call returns an RxJava Observable of the parsed result and pages
 * through limit and offset, with linked_partitioning sent as a query value. The client_id is
 * written into each path rather than passed as a parameter.
 */
package hello.free.music.offline.trending.music.iplay.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

import hello.free.music.offline.trending.music.iplay.data.SearchPlaylistResult;
import hello.free.music.offline.trending.music.iplay.data.SearchTrackResult;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path in the
 * base URL; either getter in SoundCloudClient can build this interface.
 */
public interface SoundCloudService {

    //search music
    @GET("/search/tracks?client_id=YOUR_CLIENT_ID")
    Observable<SearchTrackResult> searchTracks(@Query("linked_partitioning") int linked_partitioning, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    //search music by album id
    @GET("/playlists/{playlistId}/tracks?client_id=YOUR_CLIENT_ID")
    Observable<SearchTrackResult> getPlaylistTracks(@Path("playlistId") String playlistId, @Query("linked_partitioning") int linked_partitioning, @Query("limit") int limit, @Query("offset") int offset);

    //search album
    @GET("/search/playlists?client_id=YOUR_CLIENT_ID")
    Observable<SearchPlaylistResult> searchPlaylists(@Query("linked_partitioning") int linked_partitioning, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    //get album by id
    @GET("/playlists/{playlistId}?client_id=YOUR_CLIENT_ID")
    Observable<SoundCloudPlayList> getPlaylist(@Path("playlistId") String playlistId, @Query("linked_partitioning") int linked_partitioning, @Query("limit") int limit, @Query("offset") int offset);
}
