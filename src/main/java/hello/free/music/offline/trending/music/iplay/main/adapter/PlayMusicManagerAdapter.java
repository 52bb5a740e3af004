/*
 * Backs a reorderable list of PlayMusicTable rows. A touch down on a row's action view hands the
 * holder to the ViewHolderCallback, and moveItem and removeItem change mData and notify the view.
 * After each move every row is renumbered from its index, and orderChanged is set for the caller
 * to read.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ItemTouchHelperAdapter;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ViewHolderCallback;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.main.holder.PlayMusicManagerHolder;

import java.util.Collections;

public class PlayMusicManagerAdapter extends BaseQuickAdapter implements ItemTouchHelperAdapter {
    private boolean orderChanged;
    /**
     * Receives the holder when a touch goes down on its action view.
     */
    private final ViewHolderCallback dragStarter;

    public PlayMusicManagerAdapter(ViewHolderCallback dragStarter) {
        super(null);
        this.dragStarter = dragStarter;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindEntity((PlayMusicManagerHolder) baseViewHolder, (PlayMusicTable) o);
    }

    protected PlayMusicManagerHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PlayMusicManagerBinding binding = PlayMusicManagerBinding.inflate(inflater, parent, false);
        return new PlayMusicManagerHolder(binding);
    }

    protected void bindEntity(final PlayMusicManagerHolder holder, PlayMusicTable table) {
        holder.bind(table);
        holder.getActionView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    dragStarter.onViewHolderAction(holder);
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        // Swap first, then renumber every row by index: swapping 1 and 2 in a four-row list leaves
        // orders 0, 1, 2, 3 in the new row order, whatever values they held before. This costs one
        // pass over the whole list per move.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        for (int i = 0; i < mData.size(); i++) {
            ((PlayMusicTable) mData.get(i)).setPlayMusicOrder(i);
        }
        // Stays true once set, because this class never resets it.
        orderChanged = true;
        return true;
    }

    @Override
    public void removeItem(int position) {
        // Removal renumbers nothing and leaves orderChanged as it is.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
