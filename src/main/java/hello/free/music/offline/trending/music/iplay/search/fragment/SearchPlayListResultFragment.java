/*
 * Shows playlist search results for one source, picked by the isYoutube flag, and passes user
 * actions to the presenter given through setPresenter. A search clears the rows when showLoading
 * is true and then calls presenter.onResult. The presenter answers through the show and hide
 * callbacks: these replace or append adapter data, drive the adapter's load-more footer, and
 * toggle the progress, no-network and empty layouts. Reaching the end of the list calls onResult
 * again with showLoading false. Tapping the favorite button hands the playlist to
 * presenter.onPlayListLoaded, with a confirm dialog first when the button is selected, and then
 * schedules a delayed redraw of the whole list.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Subscription;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.SubscriptionUtils;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchPlayListContract;
import hello.free.music.offline.trending.music.iplay.search.adapter.SoundCloudSearchPlayListAdapter;
import hello.free.music.offline.trending.music.iplay.search.adapter.YouTubeSearchPlayListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPlayListResultFragment extends SearchResultBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        SearchPlayListContract.PlayListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set through setPresenter. Search, load-more and the favorite taps all call it with no null
     * check, so it must be set before any of them runs.
     */
    private SearchPlayListContract.PlayListLoadCallback presenter;
    /**
     * Backing list handed to whichever adapter showLoadError builds. Clicks read rows back through
     * the adapter's getData.
     */
    private List<IPlayList> playLists = new ArrayList<>();
    /**
     * Pending delayed redraw from scheduleRefresh, kept so that a later tap or onDestroy can
     * cancel it.
     */
    private Subscription scheduledTask;

    /**
     * The flag is stored under KEY_IS_YOUTUBE. The base class's initViews reads it into isYoutube
     * before calling showLoadError, so the adapter type follows this argument.
     */
    public static SearchPlayListResultFragment newInstance(boolean isYoutube) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchPlayListResultFragment fragment = new SearchPlayListResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter showLoadError() {
        // Both adapters share the same item layout and the playLists list; only the adapter class
        // changes with the source.
        if (isYoutube) {
            return new YouTubeSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists);
        } else {
            return new SoundCloudSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists);
        }
    }

    @Override
    public void search(boolean showLoading, String mKeyword) {
        // An empty or null keyword returns before keyword is overwritten, so refresh and load-more
        // keep using the last non-empty keyword.
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }
        keyword = mKeyword;
        // A fresh search empties the rows first so old results are not shown while loading. With
        // showLoading false the current rows stay.
        if (showLoading) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        presenter.onResult(showLoading, keyword);
    }

    @Override
    protected void refresh() {
        search(true, keyword);
    }

    /**
     * Reuses the stored keyword with showLoading false, the same flag a search without a loading
     * state passes.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.onResult(false, keyword);
    }

    @Override
    public void setPresenter(SearchPlayListContract.PlayListLoadCallback callback) {
        presenter = callback;
    }

    @Override
    public void showMorePlayLists(List<IPlayList> result) {
        // Appends a further batch to the current rows, whereas showPlayLists replaces every row.
        adapter.addData(result);
    }

    @Override
    public void showPlayLists(List<IPlayList> result) {
        adapter.replaceData(result);
    }

    @Override
    public void showRetry() {
        // Puts the load-more footer into its failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void hideRetry() {
        // Marks the current load-more as finished so the next one can be requested.
        adapter.loadMoreComplete();
    }

    @Override
    public void hideLoading() {
        // Tells the adapter there is nothing more to load, ending load-more requests for this
        // list.
        adapter.loadMoreEnd();
    }

    @Override
    public void showProgress(boolean show) {
        binding.loadingLayout.linearContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoNetwork(boolean show) {
        binding.noNetworkLayout.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoResult(boolean show) {
        binding.emptyLayout.emptyContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hides the keyboard before leaving for the playlist screen. The row is read from this
        // fragment's adapter field, not from the adapter parameter.
        hideSoftInput();
        Navigator.openPlayList(getActivity(), (IPlayList) this.adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the favorite button is handled; other child views do nothing here.
        if (view.getId() == R.id.search_playlist_result_item_favorite) {
            final IOnlinePlayList playList = (IOnlinePlayList) adapter.getData().get(position);
            // A selected button asks for confirmation first, and nothing happens if the activity
            // cannot show a dialog. An unselected button goes straight to the presenter.
            if (view.isSelected()) {
                if (!DialogUtils.isActivityValid(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity()).setTitle(R.string.play_list_cancel_favorite_tips_title)
                        .setMessage(R.string.play_list_cancel_favorite_tips_des)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onPlayListLoaded(playList);
                        scheduleRefresh();
                    }
                }).show();
            } else {
                presenter.onPlayListLoaded(playList);
                scheduleRefresh();
            }
        }
    }

    /**
     * Cancels any pending redraw before scheduling a new one. Several quick taps therefore give a
     * single redraw, 100 ms after the last tap.
     */
    private void scheduleRefresh() {
        SubscriptionUtils.unsubscribe(scheduledTask);
        scheduledTask = SubscriptionUtils.delayRun(100L, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending redraw so it does not run against the adapter after the fragment is
        // destroyed.
        super.onDestroy();
        SubscriptionUtils.unsubscribe(scheduledTask);
    }
}
