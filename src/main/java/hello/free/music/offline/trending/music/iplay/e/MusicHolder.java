/*
 * Narrows the generic item holder to Music, passing the entity straight to its constructor.
 */
package hello.free.music.offline.trending.music.iplay.e;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class MusicHolder extends ItemHolder<Music> {

    public MusicHolder(Music music) {
        super(music);
    }
}
