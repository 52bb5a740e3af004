/*
 * Music-specific manager row that binds title, artist and selection state into the manager layout
 * through the generic Downloadable base.
 */
package hello.free.music.offline.trending.music.iplay.like.holder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class LikeMusicManagerHolder extends LikeManagerHolder<Music> {

    public LikeMusicManagerHolder(PlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music music) {
        super.bind(music);

        binding.titleText.setText(music.getShowTitle());
        binding.artistText.setText(music.getArtistName());

        // Refreshed on each bind, so a recycled row shows the current item's selection and not the
        // one it had before.
        binding.checkBox.setChecked(music.isSelected());
    }
}
