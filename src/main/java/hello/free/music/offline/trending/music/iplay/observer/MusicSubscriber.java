/*
 * Data callback that keeps the Music passed at construction and returns it through getMusic, tying
 * a result to one track.
 */
package hello.free.music.offline.trending.music.iplay.observer;

import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class MusicSubscriber<T> extends ListDataCallback<T> {

    private Music music;

    public MusicSubscriber(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
