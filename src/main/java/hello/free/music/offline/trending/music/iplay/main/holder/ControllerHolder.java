/*
 * Binds the header row of a collapsible play-list group. It sets the title with the visible item
 * count and chooses which buttons to show from the holder's depth. The arrow turns to 0 degrees
 * when the group is expanded and to -90 when collapsed. Button clicks are registered with the
 * adapter, which dispatches them.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.PlayListControllerBinding;
import hello.free.music.offline.trending.music.iplay.data.ControllerItem;

import java.util.List;

public class ControllerHolder extends BasePlayListHolder<ControllerItem, PlayListControllerBinding> {

    /**
     * One interpolator per holder, reused by every arrow animation.
     */
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public ControllerHolder(PlayListControllerBinding binding, int depth) {
        super(binding, depth);
    }

    @Override
    public void bind(ControllerItem item) {
        super.bind(item);
        List<MultiItemEntity> subItems = item.getSubItems();
        // Nested headers hide the add, sort and arrow views.
        if (depth != 0) {
            binding.addPlaylistButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
            binding.arrowImage.setVisibility(View.GONE);
        } else {
            // The online group keeps its add button's space with INVISIBLE, and no click is
            // registered for it.
            if (item.itemId == R.string.play_list_online_title) {
                binding.addPlaylistButton.setVisibility(View.INVISIBLE);
            } else {
                binding.addPlaylistButton.setVisibility(View.VISIBLE);
                addOnClickListener(binding.addPlaylistButton.getId());
            }
        }

        // The sort click is registered even when depth hides the button.
        addOnClickListener(binding.sortButton.getId());
        // The count is the sub-item count minus excludedCount. With 10 sub-items and 2 excluded
        // the title gets 8. With no sub-item list it gets 0 and excludedCount is ignored.
        binding.playlistTitle.setText(context.getString(item.itemId, subItems == null ? 0 : (subItems.size() - item.excludedCount)));

        // Checking the current rotation first means rebinding a header whose arrow already faces
        // the right way starts no new 400 ms animation.
        float rotation = binding.arrowImage.getRotation();

        if (item.isExpanded()) {
            if (rotation != 0) {
                binding.arrowImage.animate()
                        .rotation(0)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        } else {
            if (rotation != -90) {
                binding.arrowImage.animate()
                        .rotation(-90)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        }
    }

}
