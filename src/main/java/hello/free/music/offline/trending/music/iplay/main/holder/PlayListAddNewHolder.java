/*
 * Holder for the add-new entry in a play list list. It binds no data of its own and only sets a
 * left margin when the orientation is non-zero.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.RecyclerView;

import hello.free.music.offline.trending.music.iplay.binding.PlayListAddNewBinding;
import hello.free.music.offline.trending.music.iplay.data.DividingLineItem;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;

public class PlayListAddNewHolder extends BasePlayListHolder<DividingLineItem, PlayListAddNewBinding> {

    public PlayListAddNewHolder(PlayListAddNewBinding binding, int orientation) {
        super(binding, orientation);
        // A non-zero orientation adds a 16 dp left margin. The root must already carry
        // RecyclerView.LayoutParams, or the cast fails.
        if (orientation != 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.getRoot()
                    .getLayoutParams();
            lp.leftMargin = DensityUtil.dpToPx(16.0F);
        }

    }

    @Override
    public void bind(DividingLineItem item) {
        super.bind(item);

    }
}
