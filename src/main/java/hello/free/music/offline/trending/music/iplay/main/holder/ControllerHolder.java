package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.PlayListControllerBinding;
import hello.free.music.offline.trending.music.iplay.data.ControllerItem;

import java.util.List;

public class ControllerHolder extends BasePlayListHolder<ControllerItem, PlayListControllerBinding> {

    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public ControllerHolder(PlayListControllerBinding binding, int depth) {
        super(binding, depth);
    }

    @Override
    public void bind(ControllerItem item) {
        super.bind(item);
        List<MultiItemEntity> subItems = item.getSubItems();
        // Nested controllers hide the add, manage and arrow views; top-level ones keep them.
        if (depth != 0) {
            binding.btnAdd.setVisibility(View.GONE);
            binding.btnManage.setVisibility(View.GONE);
            binding.ivArrow.setVisibility(View.GONE);
        } else {
            // The online playlist group hides add with INVISIBLE, not GONE, so the row layout does
            // not shift.
            if (item.titleRes == R.string.play_list_online_title) {
                binding.btnAdd.setVisibility(View.INVISIBLE);
            } else {
                binding.btnAdd.setVisibility(View.VISIBLE);
                addOnClickListener(binding.btnAdd.getId());
            }
        }

        addOnClickListener(binding.btnManage.getId());
        // The count shown is the sub-item count minus excludedCount, e.g. 5 items with 1 excluded
        // shows 4; with no sub-items it shows 0.
        binding.tvTitle.setText(context.getString(item.titleRes, subItems == null ? 0 : (subItems.size() - item.excludedCount)));

        // The arrow only animates when it is not already at its target angle (0 when expanded, -90
        // when collapsed), so rebinding does not restart the turn.
        float rotation = binding.ivArrow.getRotation();

        if (item.isExpanded()) {
            if (rotation != 0) {
                binding.ivArrow.animate()
                        .rotation(0)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        } else {
            if (rotation != -90) {
                binding.ivArrow.animate()
                        .rotation(-90)
                        .setDuration(400)
                        .setInterpolator(interpolator)
                        .start();
            }
        }
    }

}
