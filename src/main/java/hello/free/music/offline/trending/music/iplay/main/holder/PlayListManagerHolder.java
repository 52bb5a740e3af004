/*
 * Binds one play list row in a sortable manager list. It shows the cover when there is one, the
 * name, a checkbox from the item's selected flag and a sort button registered as a child click.
 * DragViewHolder callbacks tint the row while it is dragged and clear the tint when it is
 * released.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.graphics.Color;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.PlayListManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.DragViewHolder;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class PlayListManagerHolder extends BaseQuickHolder<IPlayList, PlayListManagerBinding>
        implements DragViewHolder {

    public PlayListManagerHolder(PlayListManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(IPlayList item) {
        super.bind(item);
        String path = this.item.getDisPlayCover();
        // A null cover skips loading, so a recycled row may keep the previous image.
        if (path != null) {
            // The cast selects the loader's Object overload for the path.
            ImageLoader.with(itemView).load((Object) path)
                    .apply(ImageOptions.PLAY_LIST_COVER)
                    .into(binding.coverImage);
        }
        binding.titleText.setText(item.getDisPlayName());
        binding.artistText.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        addOnClickListener(binding.sortButton.getId());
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
