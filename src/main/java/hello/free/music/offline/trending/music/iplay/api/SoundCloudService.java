package hello.free.music.offline.trending.music.iplay.api;

import g.c.f_2;
import g.c.s;
import g.c.t;

import hello.free.music.offline.trending.music.iplay.data.SearchPlaylistResult;
import hello.free.music.offline.trending.music.iplay.data.SearchTrackResult;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;

/**
 * SoundCloud endpoints; each query adds linked_partitioning and paging by limit and offset, and
 * returns an observable result.
 */
public interface SoundCloudService {

    //search music
    @f_2(a = "/search/tracks?client_id=YOUR_CLIENT_ID")
    h.f_2<SearchTrackResult> searchTracks(@t(a = "linked_partitioning") int linked_partitioning, @t(a = "q") String query, @t(a = "limit") int limit, @t(a = "offset") int offset);

    //search music by album id
    @f_2(a = "/playlists/{playlistId}/tracks?client_id=YOUR_CLIENT_ID")
    h.f_2<SearchTrackResult> getPlaylistTracks(@s(a = "playlistId") String playlistId, @t(a = "linked_partitioning") int linked_partitioning, @t(a = "limit") int limit, @t(a = "offset") int offset);

    //search album
    @f_2(a = "/search/playlists?client_id=YOUR_CLIENT_ID")
    h.f_2<SearchPlaylistResult> searchPlaylists(@t(a = "linked_partitioning") int linked_partitioning, @t(a = "q") String query, @t(a = "limit") int limit, @t(a = "offset") int offset);

    //get album by id
    @f_2(a = "/playlists/{playlistId}?client_id=YOUR_CLIENT_ID")
    h.f_2<SoundCloudPlayList> getPlaylist(@s(a = "playlistId") String playlistId, @t(a = "linked_partitioning") int linked_partitioning, @t(a = "limit") int limit, @t(a = "offset") int offset);
}
