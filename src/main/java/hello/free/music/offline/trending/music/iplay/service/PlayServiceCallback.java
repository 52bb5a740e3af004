/*
 * Every event has an empty default body, so a listener implements only the events it uses. Events
 * carry the new song, a position, a buffering percent, the player with its raw info codes, or the
 * new play mode; state and play-list changes carry nothing.
 */
package hello.free.music.offline.trending.music.iplay.service;

import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;

/**
 * What PlayService tells its listeners (addPlayerListener); a listener overrides what it needs.
 */
public interface PlayServiceCallback {
    default void onMusicChanged(Music music) {
    }

    default void onPrepared() {
    }

    default void onPlayerStart() {
    }

    default void onPlayerPause() {
    }

    default void onPlayerStop() {
    }

    default void onProgressUpdate(int position) {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onPlayerInfo(PlayerControl player, int what, int extra) {
    }

    default void onPlayModeChanged(PlayMode playMode) {
    }

    default void onPlayListChanged() {
    }

    default void onPlayListCleared() {
    }

    default void onPlayListRestored() {
    }

    default void onPlayError() {
    }
}
