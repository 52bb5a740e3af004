/*
 * Shows a two-column grid of recommended search categories and opens the matching screen when one
 * is tapped. The grid is filled from TypeSelection events delivered on the main thread. The
 * presenter set through setPresenter converts each event's online and genres types into
 * SearchRecommendItem rows, and these replace the adapter data. Tapping the top edit background,
 * or receiving a SearchPlaceholder event, navigates to SearchFragment. Each item tap sends a stats
 * report before navigating.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.android.business.stats.StatsReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.RecommendBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.e.TypeSelection;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchTypeContract;
import hello.free.music.offline.trending.music.iplay.search.adapter.SearchRecommendAdapter;
import hello.free.music.offline.trending.music.iplay.search.model.SearchPlaceholder;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment<RecommendBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SearchTypeContract.TypeView {

    /**
     * Starting backing list for the adapter. Later updates replace the adapter data through
     * replaceData.
     */
    private List<SearchRecommendItem> recommendItems = new ArrayList<>();
    private SearchRecommendAdapter adapter;
    private SearchTypeContract.TypeConverter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_recommend;
    }

    @Override
    protected void initViews() {
        // The adapter is made on the first call only; later calls (a re-created view) keep it and
        // its listener and give it to the new list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Spacing for two columns, matching the grid's span count, with 16 dp converted to pixels.
        // It is added to the list each time initViews runs.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtil.dpToPx(16.0F), true));
        if (adapter == null) {
            adapter = new SearchRecommendAdapter(R.layout.search_recommend_item, recommendItems);
            adapter.setOnItemClickListener(this);
        }
        binding.recyclerView.setAdapter(adapter);

        binding.topEditBackground.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it changes adapter data. The adapter from initViews and the
     * presenter must both exist by then, since neither is null-checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeSelection typeSelection) {
        updateItems(typeSelection.getOnlineTypes(), typeSelection.getGenresType());
    }

    private void updateItems(List<OnlineFirstType> onlineTypes, GenresFirstType genresFirstType) {
        // The presenter builds the row list from both inputs. replaceData then swaps out every
        // current row.
        adapter.replaceData(presenter.convertTypes(onlineTypes, genresFirstType));
    }

    @Override
    public void setPresenter(SearchTypeContract.TypeConverter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StatsReporter.report(getActivity(), "搜索分类");
        SearchRecommendItem recommendItem = (SearchRecommendItem) adapter.getData().get(position);
        // Checks run in order: first type, second type, then genres. An item matching none of them
        // only sends the stats report.
        if (recommendItem.isFirstType()) {
            Navigator.openOnlineSecondList(getActivity(), recommendItem.getFirstType());
        } else if (recommendItem.isSecondType()) {
            OnlineSecondType onlineSecondType = recommendItem.getSecondType();
            // A single playlist opens directly, using the second type's cover as its display
            // cover. Several open the expanded list, and none does nothing.
            if (onlineSecondType.getPlayListData().size() == 1) {
                PlayListData mediaInfo = onlineSecondType.getPlayListData().get(0);
                mediaInfo.setDisPlayCover(onlineSecondType.getImg());
                Navigator.openPlayList(getActivity(), mediaInfo);
            } else if (onlineSecondType.getPlayListData().size() > 1) {
                // Unlike the other branches, this navigation uses the root view's context rather
                // than getActivity.
                Navigator.openOnlineExpandList(binding.getRoot().getContext(), onlineSecondType);
            }
        } else if (recommendItem.isGenresType()) {
            Navigator.openGenresExpandList(getActivity(), recommendItem.getGenresType());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top edit background is wired to this listener in initViews, so other ids fall
        // through.
        if (v.getId() == R.id.search_recommend_top_edit_bg) {
            Navigator.navigateToFragment(getActivity(), SearchFragment.class, null);
        }
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread, so the navigation runs
     * on whichever thread posted the placeholder.
     */
    @Subscribe
    public void onEvent(SearchPlaceholder placeholder) {
        Navigator.navigateToFragment(getActivity(), SearchFragment.class, null);
    }
}
