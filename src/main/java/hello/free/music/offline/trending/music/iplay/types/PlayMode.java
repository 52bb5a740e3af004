/*
 * Playback modes, each tied to a string resource used for its title.
 */
package hello.free.music.offline.trending.music.iplay.types;

import hello.free.music.offline.trending.music.iplay.R;

public enum PlayMode {
    LOOP(R.string.play_mode_loop),      //列表循环
    SHUFFLE(R.string.play_mode_shuffle),    //随机播放
    SINGLE(R.string.play_mode_one); //单曲循环

    public int titleResId;
    PlayMode(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Indexes 0 to 2 give LOOP, SHUFFLE and SINGLE in order. Any other index, such as 3 or -1,
     * falls back to LOOP.
     */
    public static PlayMode fromIndex(int index) {
        PlayMode[] in = PlayMode.values();
        if(index > in.length-1 || index < 0) {
            return LOOP;
        }
        return in[index];
    }
}
