/*
 * Manages the songs of one playlist passed in the arguments: rows can be selected, dragged to
 * reorder, sent to another playlist, or deleted. Link rows for the playlist are read on the io
 * scheduler, ordered by their order field then by id descending, with each row's song loaded
 * before the list is shown. A changed order is written back in one transaction when the fragment
 * stops. Adding opens PlayListSelectFragment for result 1005, and when that screen reports 1005
 * this one closes as well.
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.DragSwipeCallback;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.ViewHolderCallback;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.main.adapter.PlayMusicManagerAdapter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import java.util.ArrayList;
import java.util.List;

public class PlayMusicManagerFragment extends BaseSelectedFragment<Music> implements BaseQuickAdapter.OnItemClickListener, ViewHolderCallback {

    private PlayMusicManagerAdapter adapter;
    private PlayList playList;
    private ItemTouchHelper itemTouchHelper;

    public static Bundle newInstance(PlayList playList) {
        Bundle bundle = new Bundle();
        // The playlist is stored as a parcelable under the key onCreate reads; without it playList
        // stays null and no rows load.
        bundle.putParcelable("PLAY_LIST_DATA", playList);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            playList = args.getParcelable("PLAY_LIST_DATA");
        }
    }

    @Override
    protected void initContentViews() {
        if (playList != null) {
            // Rows share the playlist's id; PlayMusicOrder sorts ascending, and rows with equal
            // order fall back to PlayMusicId descending. Example: orders 0, 0, 1 with ids 5, 9, 2
            // come out as ids 9, 5, 2.
            DataManager.getInstance().getDaoSession().getPlayMusicTableDao().queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx()
                    .list().map(new Func1<List<PlayMusicTable>, List<PlayMusicTable>>() {
                @Override
                public List<PlayMusicTable> call(List<PlayMusicTable> playMusicTables) {
                    if (playMusicTables != null && playMusicTables.size() > 0) {
                        for (PlayMusicTable table : playMusicTables) {
                            // Calling getMusic here resolves each row's linked song while still on
                            // the io scheduler, so the adapter receives rows whose songs are
                            // already loaded.
                            table.getMusic();
                        }
                    }
                    return playMusicTables;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListDataCallback<List<PlayMusicTable>>() {

                @Override
                public void onNext(List<PlayMusicTable> data) {
                    super.onNext(data);
                    adapter.replaceData(data);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayMusicManagerAdapter(this);
        // bindToRecyclerView sets this adapter on the list, and the same adapter then backs the
        // drag helper below.
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        DragSwipeCallback callback = new DragSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        binding.selectAll.setOnClickListener(this);
        updateSelectTitle(0);
        binding.deleteSelectedParent.setOnClickListener(this);
        // Delete and add start disabled because nothing is selected yet; the selection handlers
        // enable them.
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes back only when the adapter reports its order changed and at least one row exists;
        // the rows are saved in one transaction and the subscriber is tagged
        // MUSIC_SORT_CHANGED_EVENT.
        if (adapter != null && adapter.isOrderChanged()) {
            if (adapter.getItemCount() <= 0) {
                return;
            }
            List<PlayMusicTable> data = adapter.getData();
            DataManager.getInstance().getDaoSession().getPlayMusicTableDao().rx().updateInTx(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber<Iterable<PlayMusicTable>>("MUSIC_SORT_CHANGED_EVENT"));
        }
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all: {
                // The box holds its pre-click state: checked means clear every row and disable
                // both actions, clear means select every row and enable them. With an empty list
                // no row changes and the title shows 0.
                boolean isSelectAll = binding.cbSelectAll.isChecked();
                List<PlayMusicTable> data = adapter.getData();
                int dataSize = data.size();
                if (dataSize > 0) {
                    for (PlayMusicTable t : data) {
                        t.setSelect(!isSelectAll);
                    }
                    adapter.notifyDataSetChanged();
                    binding.cbSelectAll.setChecked(!isSelectAll);
                    dataSize = isSelectAll ? 0 : data.size();
                }
                updateSelectTitle(dataSize);
                binding.addPlaylist.setEnabled(!isSelectAll);
                binding.deleteSelected.setEnabled(!isSelectAll);
                break;
            }
            case R.id.delete_selected_parent: {
                deleteSelected();
                break;
            }
            case R.id.add_playlist_parent: {
                initToolbar();
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After the clicked row is toggled, the selection is recounted over all rows and drives
        // the title, the select-all box, ticked only when every row is selected, and both action
        // buttons, enabled from one selection up.
        PlayMusicTable data = (PlayMusicTable) this.adapter.getItem(position);
        if (data == null) {
            return;
        }
        data.setSelect(!data.isSelected());
        this.adapter.notifyItemChanged(position);
        int selectCount = 0;
        List<PlayMusicTable> datas = this.adapter.getData();
        for (PlayMusicTable d : datas) {
            if (d.isSelected()) {
                selectCount++;
            }
        }
        updateSelectTitle(selectCount);
        this.adapter.notifyDataSetChanged();
        binding.cbSelectAll.setChecked(selectCount == this.adapter.getItemCount());
        binding.addPlaylist.setEnabled(selectCount > 0);
        binding.deleteSelected.setEnabled(selectCount > 0);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both codes must be 1005: the request code used by initToolbar and the result
        // PlayListSelectFragment sets after adding songs, so a finished add closes this screen
        // too.
        if (requestCode == 1005 && resultCode == 1005) {
            handleBackPress();
        }
    }

    /**
     * Collects the songs of the selected rows and opens the playlist picker with them; nothing
     * opens when no row is selected.
     */
    private void initToolbar() {
        List<PlayMusicTable> data = adapter.getData();
        if (data.size() <= 0) {
            return;
        }
        ArrayList<Music> selected = new ArrayList<>();
        for (PlayMusicTable tab : data) {
            if (tab.isSelected()) {
                Music m = tab.getMusic();
                selected.add(m);
            }
        }
        if (selected.size() > 0) {
            PlayListSelectFragment localDetailFragment = new PlayListSelectFragment();
            localDetailFragment.setArguments(PlayListSelectFragment.newInstance(selected));
            startForResult(localDetailFragment, 1005);
        }
    }

    /**
     * Stops silently when the activity is not usable, the adapter is missing, the list is empty or
     * nothing is selected; the chosen songs are captured in a final list for the confirm button.
     */
    private void deleteSelected() {
        if (!DialogUtils.isActivityValid(getActivity())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<PlayMusicTable> data = adapter.getData();
        if (data.size() <= 0) {
            return;
        }
        final ArrayList<Music> selected = new ArrayList<>();
        for (PlayMusicTable tab : data) {
            if (tab.isSelected()) {
                Music m = tab.getMusic();
                selected.add(m);
            }
        }
        if (selected.size() <= 0) {
            return;
        }

        new AlertDialog.Builder(getActivity()).setTitle(R.string.play_music_delete_title)
                .setMessage(R.string.play_music_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMusics(selected);
            }
        }).show();
    }

    private void deleteMusics(ArrayList<Music> selected) {
        // With no playlist, each selected song's record and file are deleted on the io scheduler,
        // tagged DELETE_MUSIC_EVENT; with a playlist, the songs are only removed from it through
        // removeMusicsFromPlayList.
        if (playList == null) {
            // the whole list is emitted as one item
            Observable.<ArrayList<Music>>just(selected).map(new Func1<ArrayList<Music>, Void>() {
                @Override
                public Void call(ArrayList<Music> musics) {
                    for (Music m : musics) {
                        MusicUtils.deleteMusic(m);
                        MusicUtils.deleteMusicFile(getSafeContext(), m);
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber<Void>("DELETE_MUSIC_EVENT") {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();

                        }
                    });
        } else {
            MusicUtils.removeMusicsFromPlayList(playList, selected, AppContextHolder.getAppContext());
        }
        // The screen closes right after the work is started, without waiting for the background
        // deletion to finish.
        handleBackPress();
    }

    private void updateSelectTitle(int selectCount) {
        // The count is formatted into the shared batch-manager title string.
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, selectCount));
    }
}
