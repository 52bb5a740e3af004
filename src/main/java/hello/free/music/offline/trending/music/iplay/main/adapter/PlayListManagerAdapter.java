/*
 * Backs a list of play lists that can be reordered and have rows removed. A touch down on a row's
 * action view hands that row's holder to the supplied ViewHolderCallback. moveItem and removeItem,
 * from ItemTouchHelperAdapter, change mData and notify the view. moveItem keeps each moved play
 * list's order field equal to its new index and sets orderChanged, which the caller reads through
 * isOrderChanged.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.PlayListManagerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ItemTouchHelperAdapter;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ViewHolderCallback;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.main.holder.PlayListManagerHolder;

import java.util.Collections;

public class PlayListManagerAdapter extends BaseQuickAdapter implements ItemTouchHelperAdapter {

    private boolean orderChanged; //排序是否发生改变
    /**
     * Receives the holder when a touch goes down on its action view.
     */
    private final ViewHolderCallback dragStarter;

    public PlayListManagerAdapter(ViewHolderCallback dragStarter) {
        super(null);
        this.dragStarter = dragStarter;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindEntity((PlayListManagerHolder) baseViewHolder, (IPlayList) o);
    }

    protected PlayListManagerHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PlayListManagerBinding binding = PlayListManagerBinding.inflate(inflater, parent, false);
        return new PlayListManagerHolder(binding);
    }

    protected void bindEntity(final PlayListManagerHolder holder, IPlayList list) {
        holder.bind(list);
        holder.getActionView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    // Reacts only to the first finger going down; later moves and the release are
                    // ignored here.
                    dragStarter.onViewHolderAction(holder);
                }
                // Returning false leaves the touch unconsumed, so the view's other touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Before the swap each of the two items takes the other's index as its order, so after the
     * swap both hold their new index; for example, moving 2 to 3 gives the item now at 3 order 3
     * and the one now at 2 order 2. All other items keep their order values.
     */
    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        ((IPlayList) mData.get(fromPosition)).setPlayListOrder(toPosition);
        ((IPlayList) mData.get(toPosition)).setPlayListOrder(fromPosition);
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
        return true;
    }

    @Override
    public void removeItem(int position) {
        // Removes the entry and its row without changing orderChanged or any order field.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Becomes true after the first move, and nothing in this class sets it back to false.
     */
    public boolean isOrderChanged() {
        return orderChanged;
    }
}
