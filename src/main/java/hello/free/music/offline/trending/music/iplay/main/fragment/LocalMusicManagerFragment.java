/*
 * A batch-selection screen for local music: it loads the local tracks asynchronously into a list
 * and lets the user toggle rows one at a time or all at once. The selected tracks are then either
 * passed to a playlist picker or, after a confirmation dialog, deleted from the database and from
 * storage. Selection state lives on each Music object through setSelect and isSelected. After
 * every toggle, the toolbar count and the enabled state of the two action buttons are recomputed
 * from it. Clicks on the select-all, delete and add-to-playlist containers all arrive through
 * onClick, which dispatches by view id, while row taps go to onItemClick.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikeMusicManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐批量管理
 */
public class LocalMusicManagerFragment extends BaseSelectedFragment<Music> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Built in loadData, so the list callback from initContentViews relies on loadData having run
     * before the async result arrives.
     */
    private LikeMusicManagerAdapter adapter;

    @Override
    protected void initContentViews() {
        // Loads the tracks for the "LOCAL_PLAY_LIST_ID" list on an io thread and delivers them on
        // the main thread, because replaceData updates the RecyclerView and must run there.
        MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);
                        // replaceData swaps the whole list, so any selection shown afterwards is
                        // whatever flags the freshly loaded Music objects carry.
                        adapter.replaceData(data);
                    }
                });
    }

    @Override
    protected void loadData() {
        // Builds the adapter and wires all click targets; onClick and onItemClick both depend on
        // the adapter and the listeners set up here.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LikeMusicManagerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        binding.selectAll.setOnClickListener(this);
        // The title starts at zero selected, and both actions stay disabled until onItemClick or
        // select-all turns them on.
        updateTitle(0);

        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_playlist_parent:
                initToolbar();
                break;
            case R.id.delete_selected_parent:
                //删除
                deleteSelected();
                break;
            case R.id.select_all:
                // The checkbox is read before it is flipped, so isSelectAll is the previous state.
                // For example, with 5 rows and the box unchecked, every row becomes selected, the
                // box is checked, the title shows 5 and both buttons are enabled. With the box
                // checked, every row is cleared and the count is 0.
                boolean isSelectAll = binding.cbSelectAll.isChecked();
                List<Music> items = adapter.getData();
                int selectSize = 0;
                // On an empty list no flags change and the checkbox keeps its state, so the title
                // shows 0.
                if (items.size() > 0) {
                    for (Music music : items) {
                        music.setSelect(!isSelectAll);
                    }
                    adapter.notifyDataSetChanged();
                    binding.cbSelectAll.setChecked(!isSelectAll);
                    selectSize = isSelectAll ? 0 : items.size();
                }
                updateTitle(selectSize);
                binding.addPlaylist.setEnabled(!isSelectAll);
                binding.deleteSelected.setEnabled(!isSelectAll);
                break;
        }
    }

    private void updateTitle(int selectSize) {
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, selectSize));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the parameter of the same name, which shadows it.
        Music music = this.adapter.getItem(position);
        if (music == null) {
            return;
        }
        music.setSelect(!music.isSelected());
        this.adapter.notifyItemChanged(position);
        // The count is rebuilt by scanning every row instead of keeping a running counter, so it
        // stays correct after select-all has changed many flags at once.
        int selectSize = 0;
        for (Music m : this.adapter.getData()) {
            if (m.isSelected()) {
                selectSize++;
            }
        }

        updateTitle(selectSize);
        this.adapter.notifyDataSetChanged();
        // The select-all box is checked only when every row is selected, for example 3 of 3. The
        // two actions are enabled as soon as at least one row is selected.
        binding.cbSelectAll.setChecked(selectSize == this.adapter.getItemCount());
        binding.addPlaylist.setEnabled(selectSize > 0);
        binding.deleteSelected.setEnabled(selectSize > 0);
    }

    /**
     * Gathers the selected tracks and opens PlayListSelectFragment with them. It returns without
     * navigating when the list is empty or nothing is selected.
     */
    private void initToolbar() {

        List<Music> items = adapter.getData();
        if (items.size() <= 0) {
            return;
        }
        ArrayList<Music> musics = new ArrayList<>();
        for (Music m : items) {
            if (m.isSelected()) {
                musics.add(m);
            }
        }
        if (musics.size() <= 0) {
            return;
        }

        Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newInstance(musics));
    }

    private void deleteSelected() {
        // The dialog needs a live activity, so the method returns early when DialogUtils reports
        // it invalid.
        boolean isValid = DialogUtils.isActivityValid(getActivity());
        if (!isValid) {
            return;
        }

        if (adapter == null) {
            return;
        }
        List<Music> items = adapter.getData();
        if (items.size() <= 0) {
            return;
        }
        // Declared final so the positive-button listener can capture the same list after the
        // dialog closes.
        final ArrayList<Music> musics = new ArrayList<>();
        for (Music m : items) {
            if (m.isSelected()) {
                musics.add(m);
            }
        }
        if (musics.size() <= 0) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.play_music_delete_title)
                .setMessage(R.string.play_music_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion starts only on the positive button; cancel just dismisses the
                        // dialog.
                        deleteMusic(musics);
                    }
                })
                .show();
    }

    private void deleteMusic(ArrayList<Music> musics) {
        // Each track goes through deleteOne, which removes its database record and then its file
        // on an io thread. The same Music object is emitted to the DELETE_MUSIC_EVENT subscriber
        // on the main thread.
        Observable.from(musics)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        return deleteOne(music);
                    }

                    public Music deleteOne(Music music) {
                        MusicUtils.deleteMusic(music);
                        MusicUtils.deleteMusicFile(getSafeContext(), music);
                        return music;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>("DELETE_MUSIC_EVENT") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        // The screen is closed right after subscribing, without waiting for completion, so
        // deletion carries on in the background after the fragment leaves.
        handleBackPress();
    }
}
