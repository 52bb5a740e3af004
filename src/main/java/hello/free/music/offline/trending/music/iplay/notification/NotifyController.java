/*
 * Contract between PlayService and its playback notification: attach binds a service, the on* and
 * refresh calls redraw the notification, and cancel removes it.
 */
package hello.free.music.offline.trending.music.iplay.notification;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;

public interface NotifyController {
    void attach(PlayService service);

    void onPlayMusic(Music music);

    void onMusicPaused(Music music);

    void onMusicLiked(Music music);

    void refresh();

    void showNotification(Context context, Music music,
                          boolean isPlaying, boolean favorite,
                          boolean wholeRefresh, boolean updateCover);

    void cancel(boolean isDestroy);
}
