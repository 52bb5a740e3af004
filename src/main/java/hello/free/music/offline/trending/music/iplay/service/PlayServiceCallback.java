package hello.free.music.offline.trending.music.iplay.service;

import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;

/**
 * What PlayService tells its listeners (addPlayerListener).
 */
public interface PlayServiceCallback {
    void onMusicChanged(Music music);

    void onPrepared();

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onProgressUpdate(int position);

    void onBufferingUpdate(int percent);

    void onPlayerInfo(PlayerControl player, int what, int extra);

    void onPlayModeChanged(PlayMode playMode);

    void onPlayListChanged();

    void onPlayListCleared();

    void onPlayListRestored();

    void onPlayError();
}
