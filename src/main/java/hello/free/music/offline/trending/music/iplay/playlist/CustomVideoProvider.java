/*
 * Source of the custom videos, emitted as one list, that CustomVideoPlayList turns into tracks.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.data.CustomVideoData;

import java.util.List;

import rx.Observable;

public interface CustomVideoProvider {
    Observable<List<CustomVideoData>> loadCustomVideos();
}
