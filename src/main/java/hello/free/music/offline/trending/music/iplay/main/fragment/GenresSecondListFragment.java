/*
 * A vertical list of the genres under one genre type, where tapping a row opens that genre's
 * expanded playlist grid. onCreate reads the type from the "DATA" argument and builds a
 * GenresFirstTypeLoader for it. initViews fills the list directly from the type's own data, so the
 * loader is first used only when the load-more footer calls loadData(false). Pages from loadTypes
 * are appended, and the error and completion paths hide the spinner and pick the empty state from
 * the adapter's data.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.binding.ListToolbarBinding;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.main.adapter.GenresSecondListAdapter;
import hello.free.music.offline.trending.music.iplay.main.playlist.GenresFirstTypeLoader;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;

import java.util.ArrayList;

public class GenresSecondListFragment extends BaseFragment<ListToolbarBinding> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private GenresFirstTypeLoader model;

    private GenresFirstType genreType;
    private GenresSecondListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        // Without arguments the fragment backs out and returns early, leaving genreType and model
        // null.
        if (bundle == null) {
            handleBackPress();
            return;
        }
        genreType = bundle.getParcelable("DATA");
        model = new GenresFirstTypeLoader(genreType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        binding.toolbar.setTitle(R.string.genres_title);

        adapter = new GenresSecondListAdapter();
        adapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSafeContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more stays off until the rows fill the screen, so a short list never asks the
        // loader for a page.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);

        // The first rows come from the parcelled type rather than from the loader.
        adapter.replaceData(genreType.getData());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, and the chosen GenresFirst is what the expanded
        // list later reads from its arguments.
        GenresFirst genres = this.adapter.getData().get(position);
        Navigator.openGenresExpandList(getActivity(), genres);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        // With no further pages the footer is ended and hidden when the count is 5 or less; 3 rows
        // end silently while 12 show the end footer.
        if (!model.isHasMore()) {
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
            return;
        }
        // A refresh would clear the rows and show the spinner; load-more requests pass false and
        // keep what is shown.
        if (refresh) {
            adapter.getData().clear();
            binding.commonLoading.linearContainer.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyIcon.setVisibility(View.GONE);
        }
        model.loadTypes().subscribe(new ListDataCallback<ArrayList<GenresFirst>>() {
            @Override
            public void onNext(ArrayList<GenresFirst> types) {
                super.onNext(types);
                // A null or empty page ends loading instead of appending.
                if (types != null && types.size() > 0) {
                    adapter.addData(types);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Only an in-progress load-more is marked failed; the adapter is then redrawn.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                // Sharing onCompleted means a failed request still hides the spinner and updates
                // the empty state.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Skips view updates when the result arrives after the fragment has been detached.
                if (!isAdded()) {
                    return;
                }
                binding.commonLoading.linearContainer.setVisibility(View.GONE);
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    protected void showEmptyState(boolean show) {
        if (show) {
            // A network type of 0 shows the no-network icon; other values show the no-songs icon.
            if (NetworkUtils.getNetworkType(getSafeContext()) == 0) {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyIcon.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }
}
