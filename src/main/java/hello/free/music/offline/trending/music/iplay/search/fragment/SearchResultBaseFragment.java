/*
 * Base for the search result tabs: it reads the source flag, builds a load-more list once, and
 * routes search events to the subclass. SearchEntry events are handled only when isYoutube is
 * false, and SelectableKeyword events only when it is true. Each handled event sends a stats
 * report and calls search, passing the event's selected flag as showLoading. Subclasses supply the
 * adapter through showLoadError, the fetch through search, and the retry through refresh, which a
 * click on the no-network image triggers.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.stats.StatsReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.SearchResultBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.search.model.SearchEntry;
import hello.free.music.offline.trending.music.iplay.search.model.SelectableKeyword;

import org.greenrobot.eventbus.Subscribe;

public abstract class SearchResultBaseFragment extends BasePlayerFragment<SearchResultBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected View headerView;
    /**
     * Read from the KEY_IS_YOUTUBE argument on each initViews. It stays false when there are no
     * arguments.
     */
    protected boolean isYoutube;
    protected String keyword;
    /**
     * Created once by showLoadError and kept across view re-creation.
     */
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_base;
    }

    @Override
    protected void onServiceBound() {
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isYoutube = bundle.getBoolean("KEY_IS_YOUTUBE");
        }
        // Setup runs only once, so listeners and the header are never added twice; each new view
        // gets the adapter and the retry click.
        if (adapter == null) {
            adapter = showLoadError();
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setLoadMoreView(new LoadMoreView());
            // Load-more requests come back to onLoadMoreRequested on this fragment, since it
            // implements RequestLoadMoreListener.
            adapter.setOnLoadMoreListener(this, binding.recyclerView);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setEnableLoadMore(true);

            // Only the non-YouTube list gets the extra header view.
            if (!isYoutube) {
                headerView = View.inflate(getActivity(), R.layout.search_header_sound_cloud, null);
                adapter.addHeaderView(headerView);
            }
        }
        // These steps sit outside the once-only block because each new view has a new binding that
        // needs its listener and adapter.
        binding.noNetworkLayout.noNetworkImage.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the list adapter. It is called only from initViews, while adapter is still null.
     */
    protected abstract BaseQuickAdapter showLoadError();

    /**
     * Retries the current search; it is run when the no-network image is clicked.
     */
    protected abstract void refresh();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_network_img) {
            refresh();
        }
    }

    @Subscribe
    public void onSearch(SearchEntry event) {
        if (!isYoutube) {
            StatsReporter.report(getActivity(), "搜索SC");
            search(event.isSelected(), event.getKeyword());
        }
    }

    @Subscribe
    public void onSearch(SelectableKeyword event) {
        if (isYoutube) {
            StatsReporter.report(getActivity(), "搜索YT");
            search(event.isSelected(), event.getKeyword());
        }
    }

    /**
     * Runs a search for the keyword. showLoading carries the event's selected flag.
     */
    protected abstract void search(boolean showLoading, String keyword);
}
