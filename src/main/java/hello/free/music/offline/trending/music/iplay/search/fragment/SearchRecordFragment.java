/*
 * Keeps and shows the search history, stored through a presenter. Each SearchEntry event saves its
 * keyword and rebuilds the list from presenter.getHistory. An empty history hides the whole list,
 * header included. Tapping a row posts a QueryText event with that keyword. A row's close button
 * removes that one keyword, and the header's delete button asks for confirmation before clearing
 * all history. initViews calls refreshHistory, which reads the presenter without a null check, so
 * setPresenter must come first.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.a.a.EventBusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerBindingBase;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchHistoryContract;
import hello.free.music.offline.trending.music.iplay.search.adapter.SearchRecordAdapter;
import hello.free.music.offline.trending.music.iplay.search.model.QueryText;
import hello.free.music.offline.trending.music.iplay.search.model.SearchEntry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchRecordFragment extends BaseFragment<RecyclerBindingBase> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SearchHistoryContract.HistoryView {

    private SearchRecordAdapter adapter;
    /**
     * Starting backing list. Rows are later replaced with the presenter's history.
     */
    private List<String> keywords = new ArrayList<>();
    /**
     * Header that holds the clear-all delete button. It is inflated and added to the adapter once.
     */
    private View headerView;
    private SearchHistoryContract.HistoryCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews() {
        // The adapter is built once, so the header and listeners are never added twice; each new
        // view gets the adapter.
        if (adapter == null) {
            headerView = View.inflate(getActivity(), R.layout.search_record_header, null);
            adapter = new SearchRecordAdapter(R.layout.search_record_item, keywords);
            adapter.addHeaderView(headerView);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            headerView.findViewById(R.id.search_record_header_delete).setOnClickListener(this);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        refreshHistory();
    }

    @Subscribe
    public void onEvent(SearchEntry searchEntry) {
        saveKeyword(searchEntry.getKeyword());
    }

    /**
     * With no presenter yet, the keyword is dropped silently and the list is not redrawn.
     */
    public void saveKeyword(String key) {
        if (presenter != null) {
            presenter.saveKeyword(key);
            refreshHistory();
        }
    }

    private void refreshHistory() {
        List<String> history = presenter.getHistory();
        // When the history is empty, the adapter data is left as it is and only the list's
        // visibility changes to hidden.
        if (!CollectionUtil.isEmpty(history)) {
            adapter.replaceData(history);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SearchHistoryContract.HistoryCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The keyword is read from this fragment's adapter field at the clicked position and
        // handed on as a QueryText event.
        EventBusManager.getInstance().postEvent(new QueryText(this.adapter.getData().get(position)));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.search_record_item_close) {
            // A position outside the data, such as -1, is ignored before any removal is attempted.
            if (position < 0 || position >= this.adapter.getData().size()) {
                return;
            }
            presenter.removeKeyword(this.adapter.getData().get(position));
            // The row is removed locally as well. refreshHistory then either replaces the rows
            // from the presenter or hides the list when the history is empty.
            this.adapter.remove(position);
            refreshHistory();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_record_header_delete) {
            showClearDialog();
        }
    }

    private void showClearDialog() {
        if (!DialogUtils.isActivityValid(getActivity())) {
            return;
        }

        new AlertDialog.Builder(getActivity()).setTitle(R.string.search_clear_history_tips_title)
                .setMessage(R.string.search_clear_history_tips_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored history, then the local rows. refreshHistory finds the history
                // empty and hides the list.
                presenter.clearHistory();
                adapter.getData().clear();
                refreshHistory();
            }
        }).show();
    }
}
