/*
 * Binds one song row in a sortable manager list. It shows the song's title and artist, a checkbox
 * from the row's selected flag and a visible sort button. DragViewHolder callbacks tint the row
 * while it is dragged and clear the tint on release.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.graphics.Color;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.DragViewHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;

public class PlayMusicManagerHolder extends BaseQuickHolder<PlayMusicTable, PlayMusicManagerBinding>
        implements DragViewHolder {

    public PlayMusicManagerHolder(PlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(PlayMusicTable item) {
        super.bind(item);
        binding.sortButton.setVisibility(View.VISIBLE);
        Music music = item.getMusic();
        // A row without a song leaves the title and artist texts from the row's previous bind.
        if (music != null) {
            binding.titleText.setText(music.getShowTitle());
            binding.artistText.setText(music.getArtistName());
        }
        binding.checkBox.setChecked(item.isSelected());
    }

    @Override
    public void onItemSelected() {
        // Translucent white highlight while the row is being dragged.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onItemClear() {
        // Fully transparent again when the drag ends.
        itemView.setBackgroundColor(0x00000000);
    }

    /**
     * Exposes the sort button view to callers.
     */
    public View getActionView() {
        return binding.sortButton;
    }
}
