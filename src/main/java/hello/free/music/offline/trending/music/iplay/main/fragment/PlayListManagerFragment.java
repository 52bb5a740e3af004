/*
 * Lists the user's playlists for batch management: rows can be selected one by one or all at once,
 * dragged to reorder, and deleted after a confirmation dialog. Playlists come from a
 * PlayListRepository2 presenter built with the localOnly flag from the arguments. Loaded items are
 * gathered into the inherited selectedItems list and pushed into the adapter by initToolbar, which
 * is also how the list is refreshed after a delete. The toolbar title shows the current selection
 * count, and a changed order is handed back to the presenter when the fragment stops.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.DragSwipeCallback;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ViewHolderCallback;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListContract;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepository2;
import hello.free.music.offline.trending.music.iplay.main.adapter.PlayListManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayListManagerFragment extends BaseSelectedFragment<IPlayList> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ViewHolderCallback {

    private PlayListManagerAdapter adapter;
    private PlayListContract.Presenter presenter;
    private ItemTouchHelper itemTouchHelper;
    private boolean localOnly;

    /**
     * Builds only the arguments bundle, which the caller attaches to a fragment; the flag goes
     * under the same key onCreate reads.
     */
    public static Bundle newInstance(boolean localOnly) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PLAY_LIST_DATA", localOnly);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key leave localOnly false, so the presenter is then
            // built with false.
            localOnly = args.getBoolean("PLAY_LIST_DATA", false);
        }
        presenter = new PlayListRepository2(localOnly);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list goes to the presenter only when the adapter reports its order changed, and an
        // empty list is never sent.
        if (adapter.isOrderChanged()) {
            List<IPlayList> data = adapter.getData();
            if (data.size() <= 0) {
                return;
            }
            presenter.showPlayLists(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all: {
                // The checkbox still holds its state from before this click, so a checked box
                // means deselect everything. Example: five rows with the box clear become all
                // selected, the title shows 5 and the box is then checked.
                boolean isSelectAll = binding.cbSelectAll.isChecked();
                List<IPlayList> data = adapter.getData();
                if (data.size() > 0) {
                    for (IPlayList t : data) {
                        t.setSelect(!isSelectAll);
                    }
                    adapter.notifyDataSetChanged();
                    updateSelectTitle(isSelectAll ? 0 : data.size());
                    binding.cbSelectAll.setChecked(!isSelectAll);
                }
                break;
            }
            case R.id.delete_selected_parent: {
                deleteSelected();
                break;
            }
        }
    }

    @Override
    protected void initContentViews() {
        // Each emitted list is appended to selectedItems, but the adapter is filled only once, on
        // completion, and only if something was loaded, so an empty result leaves the adapter as
        // it is.
        presenter.loadPlayLists().subscribe(new ListDataCallback<List<IPlayList>>() {
            @Override
            public void onNext(List<IPlayList> data) {
                super.onNext(data);
                if (data != null && data.size() > 0) {
                    selectedItems.addAll(data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (selectedItems.size() > 0) {
                    initToolbar();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The adapter gets this fragment as its ViewHolderCallback, so a row can call
        // onViewHolderAction to start a drag through the helper attached below.
        adapter = new PlayListManagerAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        DragSwipeCallback callback = new DragSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        updateSelectTitle(0);
        binding.selectAll.setOnClickListener(this);
        binding.deleteSelectedParent.setOnClickListener(this);
        // The add-to-playlist action and its divider are hidden, leaving only select-all and
        // delete on this screen.
        binding.addPlaylistParent.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        // Starts a manual drag of the given row through the ItemTouchHelper created in loadData,
        // which DragSwipeCallback then drives.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, so a click whose position yields no row changes nothing.
        IPlayList data = (IPlayList) this.adapter.getItem(position);
        if (data != null) {
            data.setSelect(!data.isSelected());
            this.adapter.notifyItemChanged(position);
            // The count is rebuilt by scanning every row rather than kept as a running total, so
            // it stays right after select-all. Example: checking the third of three rows gives 3
            // and ticks the select-all box.
            int selectCount = 0;
            List<IPlayList> datas = this.adapter.getData();
            for (IPlayList d : datas) {
                if (d.isSelected()) {
                    selectCount++;
                }
            }
            this.adapter.notifyDataSetChanged();
            updateSelectTitle(selectCount);
            binding.cbSelectAll.setChecked(selectCount == this.adapter.getItemCount());
        }
    }

    /**
     * Returns without showing anything when the activity is not usable, the adapter is not yet
     * created, the list is empty or no row is selected; otherwise it asks for confirmation before
     * deleting.
     */
    private void deleteSelected() {
        if (!DialogUtils.isActivityValid(getActivity())) {
            return;
        }

        if (adapter == null) {
            return;
        }
        if (adapter.getData().size() <= 0) {
            return;
        }
        int selectCount = 0;
        List<IPlayList> data = adapter.getData();
        for (IPlayList d : data) {
            if (d.isSelected()) {
                selectCount++;
            }
        }
        if (selectCount <= 0) {
            return;
        }

        new AlertDialog.Builder(getActivity()).setTitle(R.string.play_list_delete_title)
                .setMessage(R.string.play_list_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedPlayLists();
            }
        }).show();
    }

    private void deleteSelectedPlayLists() {
        // Selected rows are copied into a final list so the completion callback can remove the
        // same objects from selectedItems once the presenter has deleted them.
        final List<IPlayList> selected = new ArrayList<>();
        List<IPlayList> data = adapter.getData();
        if (data.size() > 0) {
            for (IPlayList d : data) {
                if (d.isSelected()) {
                    selected.add(d);
                }
            }
        }
        presenter.deletePlayLists(selected).subscribe(new DbChangedSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Drops the deleted playlists from the backing list, refills the adapter from it,
                // and resets the title to zero selected.
                selectedItems.removeAll(selected);
                initToolbar();
                updateSelectTitle(0);
            }

        });
    }

    private void updateSelectTitle(int selectCount) {
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, selectCount));
    }

    public void initToolbar() {
        // Replaces the adapter's rows with the contents of selectedItems, which serves as the
        // backing list for this screen.
        adapter.replaceData(selectedItems);
    }
}
