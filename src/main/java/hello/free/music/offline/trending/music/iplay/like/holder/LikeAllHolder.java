/*
 * Binds one Music item into the manager row layout: the title, the artist, and a checkbox that
 * mirrors the item's selection flag, after the base holder stores the item.
 */
package hello.free.music.offline.trending.music.iplay.like.holder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class LikeAllHolder extends BaseQuickHolder<Music, PlayMusicManagerBinding> {

    public LikeAllHolder(PlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music music) {
        super.bind(music);

        binding.titleText.setText(music.getShowTitle());
        binding.artistText.setText(music.getArtistName());

        // The checkbox is set from the model on every bind, so a recycled row never keeps the tick
        // of the item it showed before.
        binding.checkBox.setChecked(music.isSelected());
    }
}
