/*
 * Shows a recommendation section whose nested list previews up to two playlists taken from the
 * bound item's contents. The constructor builds the inner adapter and wires this holder as its
 * click listener. The first full bind fills the inner list, and later binds only refresh its rows
 * with payload 1. Row clicks open the playlist and log an analytics event. Child clicks are logged
 * and handed on to the outer adapter's child-click listener.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.analytics.Analytics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.CommonBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.main.adapter.RecommendationItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendationHolder extends BaseQuickHolder<OnlineFirstType, CommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecommendationItemAdapter itemAdapter;

    /**
     * Captured in setAdapter so child clicks can be forwarded; until setAdapter runs it stays null
     * and onItemChildClick returns without logging or forwarding.
     */
    private BaseQuickAdapter parentAdapter;

    public RecommendationHolder(CommonBinding binding) {
        super(binding);
        setupRecyclerView();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        super.bind(item, payloads);

        // An empty payload list means a full bind. Otherwise only the existing inner rows are
        // refreshed with payload 1, and the count check keeps an empty list from getting a
        // zero-length range notification.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            if (itemAdapter.getItemCount() > 0) {
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);

        // The preview list is built only while the inner adapter holds no data. Once filled,
        // binding a different item only refreshes the rows already there.
        if (itemAdapter.getData().isEmpty()) {
            binding.seeMoreText.setText(item.getTitle());
            getPreviewPlayLists();
            itemAdapter.replaceData(getPreviewPlayLists());

            binding.titleText.setOnClickListener(this);
            binding.titleLayout.setOnClickListener(this);
        } else {
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }
    }

    /**
     * Takes the first PlayListData of each of the first two contents. Any exception, such as null
     * contents, fewer than two entries or an empty playlist list, logs and stops the loop, so the
     * result has 0, 1 or 2 entries; with one content, index 1 throws and one entry is returned.
     */
    private List<PlayListData> getPreviewPlayLists() {
        ArrayList<PlayListData> previewPlayLists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            try {
                previewPlayLists.add(item.getContents().get(i).getPlayListData().get(0));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return previewPlayLists;
    }

    /**
     * 设置recyclerView
     */
    private void setupRecyclerView() {
        itemAdapter = new RecommendationItemAdapter(null);
        itemAdapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.titleLayout.setPadding(0, DensityUtil.dpToPx(16), 0, 0);
 
        itemAdapter.setOnItemClickListener(this);
        itemAdapter.setOnItemChildClickListener(this);
        binding.titleText.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the inner adapter's data comes from getPreviewPlayLists.
        PlayListData playListData = (PlayListData) adapter.getData().get(position);
        Navigator.openPlayList(context, playListData);
        reportRankClick(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (parentAdapter == null) {
            return;
        }

        reportRankClick(position);

        // The outer listener receives the inner adapter and the inner row position, not the outer
        // ones.
        final BaseQuickAdapter.OnItemChildClickListener itemClickListener = parentAdapter.getOnItemChildClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only these two ids navigate; a click from any other view that has this listener does
        // nothing.
        switch (v.getId()) {
            case R.id.title_layout:
            case R.id.tv_see_more:
                Navigator.openOnlineSecondList(context, item);
                break;
        }
    }

    private void reportRankClick(int position) {
        // Position 0 logs the first ranking event; every other position, such as 1, logs the
        // second.
        switch (position) {
            case 0:
                Analytics.onEvent(context, "首页排行榜1");
                break;
            default:
                Analytics.onEvent(context, "首页排行榜2");
                break;
        }
    }
}
