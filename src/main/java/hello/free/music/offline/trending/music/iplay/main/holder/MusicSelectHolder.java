/*
 * Binds one Music entry into a selection row showing its display title, its artist name, and a
 * checkbox that mirrors the entry's selected flag.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class MusicSelectHolder extends BaseQuickHolder<Music, PlayMusicManagerBinding> {


    public MusicSelectHolder(PlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music item) {
        super.bind(item);
        binding.titleText.setText(item.getShowTitle());
        binding.artistText.setText(item.getArtistName());
        // The checked state is read from the item on every bind, so a recycled row shows the
        // selection of the item it now holds.
        binding.checkBox.setChecked(item.isSelected());
    }
}
