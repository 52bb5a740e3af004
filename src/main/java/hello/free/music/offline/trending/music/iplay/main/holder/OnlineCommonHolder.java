/*
 * Shows one online category section as a see-more title bar above a three-column grid of the
 * category's entries. The grid is trimmed to whole rows, at most two. Each full bind rebuilds the
 * grid contents from the item, while payload binds only notify the existing grid rows. An entry
 * click opens its single playlist directly, or an expanded list when the entry holds several. A
 * title click opens the whole category. Grid child clicks are forwarded to the child-click
 * listener of the parent adapter captured in setAdapter.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.CommonBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineCommonItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineCommonHolder extends BaseQuickHolder<OnlineFirstType, CommonBinding> implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private BaseQuickAdapter parentAdapter;
    private OnlineCommonItemAdapter itemAdapter;
    /**
     * Reused list of the entries actually shown, refilled by fillItems on every full bind.
     */
    private List<OnlineSecondType> displayItems;

    public OnlineCommonHolder(CommonBinding binding) {
        super(binding);
    }


    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else if (itemAdapter.getItemCount() > 0) {
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }
    }


    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);
        // The adapter is kept across binds, while its listeners, the layout manager and the grid
        // adapter are set again on every bind.
        if (itemAdapter == null) {
            itemAdapter = new OnlineCommonItemAdapter(null);
        }
        itemAdapter.setOnItemChildClickListener(this);
        itemAdapter.setOnItemClickListener(this);
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(itemAdapter);
        fillItems(this.item);
        // Fills the adapter from displayItems, then forces every cell to redraw.
        itemAdapter.replaceData(displayItems);
        itemAdapter.notifyDataSetChanged();

        if (this.item.getTitle() != null) {
            binding.seeMoreText.setText(this.item.getTitle());
        }
        binding.titleText.setOnClickListener(this);
        binding.titleLayout.setOnClickListener(this);
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // The divider is hidden, but still takes up space, only for a section whose primary title
        // is exactly Mixed Choices.
        if (TextUtils.equals("Mixed Choices", this.item.getPrimaryTitle())) {
            binding.lineView.setVisibility(View.INVISIBLE);
        } else {
            binding.lineView.setVisibility(View.VISIBLE);
        }

        // Title visibility and spacing are reset on every bind, so a recycled view does not keep
        // another section's layout.
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);

        binding.titleLayout.setPadding(0, DensityUtil.dpToPx(8), 0, 0);
        itemLayoutParams.topMargin = DensityUtil.dpToPx(8);
        titleLayoutParams.topMargin = DensityUtil.dpToPx(8);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    private void fillItems(OnlineFirstType item) {
        if (displayItems == null) {
            displayItems = new ArrayList<>();
        } else {
            displayItems.clear();
        }
        if (item.getContents() != null) {
            // Only whole rows of three are shown, capped at two rows. For example, 7 entries give
            // 7/3 = 2 rows and show 6, 5 entries give 1 row and show 3, and 2 entries show none.
            int row = item.getContents().size() / 3;
            row = row > 2 ? 2 : row;
            displayItems.addAll(item.getContents().subList(0, row * 3));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only views with the title_layout or tv_see_more ids open the category list. Other
        // registered views do nothing here.
        if (viewId == R.id.title_layout || viewId == R.id.tv_see_more) {
            Navigator.openOnlineSecondList(context, item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is forwarded with the inner grid adapter and its position, so the parent
        // listener receives the grid adapter rather than its own.
        if (parentAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener listener = parentAdapter.getOnItemChildClickListener();
        if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineSecondType secondType = itemAdapter.getItem(position);
        // A null entry or a null playlist list ends the click with no navigation.
        if (secondType == null) {
            return;
        }
        ArrayList<PlayListData> playLists = secondType.getPlayListData();
        if (playLists == null) {
            return;
        }
        // A single playlist opens directly, with the entry's image set as its display cover. More
        // than one opens the expanded list, and an empty list does nothing.
        if (playLists.size() == 1) {
            PlayListData playListData = playLists.get(0);
            playListData.setDisPlayCover(secondType.getImg());
            Navigator.openPlayList(context, playListData);
        } else if (playLists.size() > 1) {
            Navigator.openOnlineExpandList(binding.getRoot().getContext(), secondType);
        }
    }
}
