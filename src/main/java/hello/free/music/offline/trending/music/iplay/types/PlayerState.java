/*
 * Player lifecycle states: idle, preparing, playing and paused.
 */
package hello.free.music.offline.trending.music.iplay.types;

public enum PlayerState {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PLAYING,
    STATE_PAUSE,
}
