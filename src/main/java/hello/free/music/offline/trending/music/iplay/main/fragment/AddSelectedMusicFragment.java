/*
 * Lets the user pick songs from a source and add them to a target playlist. On start it loads the
 * target playlist and the source songs off the main thread, taking them from local music,
 * downloaded music or another playlist's songs, and fills the selection list. Taps toggle single
 * songs, and the select-all box toggles all of them while the title count and the box stay in
 * step. The add button writes every selected song not already in the target into the playlist-song
 * table in batches, then closes the screen.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.main.adapter.MusicSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddSelectedMusicFragment extends BaseSelectedFragment<Music>
    implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

  private PlayList playList;
  /**
   * Created in loadData; the load callback in initContentViews dereferences it when its query
   * finishes.
   */
  private MusicSelectAdapter musicAdapter;

  public static Bundle createArguments(long playListId,long selectPlayListId) {
    Bundle bundle = new Bundle();
    bundle.putLong("playListId", playListId);
    bundle.putLong("selectPlayListId", selectPlayListId);
    // The first id is the target playlist; the second is the source, and -1 means the local music
    // library.
    return bundle;
  }

  @Override protected void initContentViews() {
    Bundle args = getArguments();
    if (args == null) {
      // Without arguments there is no target to add to, so the screen closes at once.
      handleBackPress();
      return;
    }
    long playListId = args.getLong("playListId", 0L);
    long playListSelectId = args.getLong("selectPlayListId", -1L);
    // A missing source id defaults to -1, which selects the local music library as the source.
    boolean localPlayListNeedOtherPlayListId = playListSelectId == -1L;
    selectedItems.clear();
    final PlayListDao playListDao = DataManager.getInstance().getDaoSession().getPlayListDao();
    // Looks up the source playlist first; the map step then loads the target into the playList
    // field as a side effect while passing the source row along unchanged.
    playListDao.queryBuilder()
        .where(PlayListDao.Properties.PlayListId.eq(playListSelectId))
        .rx()
        .unique()
            //先查出playlist  然后查音乐
        .map(new Func1<PlayList, PlayList>() {
          @Override
          public PlayList call(PlayList playList) {
            AddSelectedMusicFragment.this.playList =
                playListDao.queryBuilder().where(PlayListDao.Properties.PlayListId.eq(playListId)).unique();
            return playList;
          }
        })
        .flatMap(new Func1<PlayList, Observable<List<Music>>>() {
          @Override
          public Observable<List<Music>> call(PlayList playList) {

            // Checked before the source row is read, so this branch never uses it.
            if (localPlayListNeedOtherPlayListId) {
              return MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID");
            }
            if (playList.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
              return MusicUtils.loadDownloadedMusics();
            }
            // Any source that is not the download list supplies its own songs.
            return Observable.just(playList.getMusics());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ListDataCallback<List<Music>>() {
          @Override public void onNext(List<Music> list) {
            super.onNext(list);
            // Results accumulate into selectedItems, which was cleared above so a reload does not
            // double them.
            selectedItems.addAll(list);
          }

          @Override public void onCompleted() {
            super.onCompleted();
            if (selectedItems.size() > 0) {
              // An empty result leaves the adapter's existing data in place.
              musicAdapter.replaceData(selectedItems);
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // Shows whatever was collected before the failure rather than leaving the list blank.
            onCompleted();
          }
        });
  }

  @Override public void loadData() {
    musicAdapter = new MusicSelectAdapter();
    musicAdapter.setOnItemClickListener(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
    binding.recyclerView.setAdapter(musicAdapter);

    binding.selectAll.setOnClickListener(this);
    setToolbarTitle(getString(R.string.play_list_song_selected,
        0
    ));
    binding.deleteSelectedParent.setOnClickListener(this);
    // The shared selection layout's delete control is relabelled as an add action, and the
    // playlist controls are hidden.
    binding.deleteSelected.setText(R.string.common_add);
    binding.ivDelete.setImageResource(R.drawable.ic_add);
    binding.addPlaylistParent.setVisibility(View.GONE);
    binding.viewLine.setVisibility(View.GONE);

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.select_all:
        // The box still holds its old state here, so every song is set to the opposite; e.g. with
        // 5 songs and the box unchecked, all 5 become selected, the title shows 5 and the box is
        // checked.
        boolean selected = binding.cbSelectAll.isChecked();
        List<Music> list = musicAdapter.getData();
        if (list.size() > 0) {
          for (Music song : list) {
            song.setSelect(!selected);
          }
          musicAdapter.notifyDataSetChanged();
          setToolbarTitle(getString(R.string.play_list_song_selected,
              selected
                  ? 0
                  : list.size()
          ));
          binding.cbSelectAll.setChecked(!selected);
        }
        break;
      case R.id.delete_selected_parent:
        // The add button runs initToolbar, which does the insert.
        initToolbar();
        break;
      default:
        break;
    }
  }
  private void initToolbar() {
    // The target playlist is loaded asynchronously; until it arrives the button does nothing.
    if (playList == null) {
      return;
    }
    final List<Music> selected = new ArrayList<>();
    List<Music> list = musicAdapter.getData();
    if (list.size() > 0) {
      for (Music song : list) {
        if (song.isSelected()) {
          selected.add(song);
        }
      }
    }
    final PlayMusicTableDao playMusicTableDao =
        DataManager.getInstance().getDaoSession().getPlayMusicTableDao();

    // Insert only songs not yet in the target list, in batches of 100.
    Observable.from(selected)
        .distinct()
        .filter(new Func1<Music, Boolean>() {
          @Override
          public Boolean call(Music music) {
            List<PlayMusicTable> list = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                    PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                    .list();
            // Keeps a song only if the target has no row for it, so repeated adds do not create
            // duplicates.
            return list == null || list.size() <= 0;
          }
        })
        .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
          @Override
          public Observable<PlayMusicTable> call(Music music) {
            return Observable.just(
                new PlayMusicTable(null, playList.getPlayListId(), 0, System.currentTimeMillis(),
                    music.getMusicId()));
          }
        })
        .buffer(100)
        .map(new Func1<List<PlayMusicTable>,Void>() {
                      @Override public Void call(List<PlayMusicTable> playMusicTables) {
                        if (playMusicTables !=null && playMusicTables.size()>0) {
                          playMusicTableDao.insertInTx(playMusicTables);
                        }
                        return null;
                      }
                    })
        .subscribe(new DbChangedSubscriber<Void>("ADD_MUSIC_EVENT") {

          @Override
          public void onNext(Void aVoid) {
            super.onNext(aVoid);

          }

          @Override
          public void onCompleted() {
            // Counts the selected songs, not the inserted ones, so the toast also shows when all
            // of them were already present.
            if (selected.size() > 0) {
              Toast.makeText(getSafeContext(), R.string.play_list_add_songs_success,
                  Toast.LENGTH_SHORT).show();
              // Songs added to the favorite playlist are also handed to DataManager.addMusics.
              if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                DataManager.getInstance().addMusics(selected);
              }
            }
            // A playlist without a cover gets one computed after the songs are added.
            if (TextUtils.isEmpty(playList.getCoverPath())) {
              MusicUtils.updatePlayListCover(playList);
            }
            super.onCompleted();
          }
        })
    ;

    handleBackPress();
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Music music=musicAdapter.getItem(position);
    if (music==null) {
      return;
    }
    music.setSelect(!music.isSelected());
    musicAdapter.notifyItemChanged(position);

    // Count the selected songs for the title and the select-all box.
    boolean isSelectedAll = false;
    int selectedCount = 0;
    List<Music> list = musicAdapter.getData();
    for (Music song : list) {
      if (song.isSelected()) {
        selectedCount++;
      }
    }
    // Compared with the adapter's item count, e.g. 3 of 3 selected checks the box and 2 of 3
    // clears it.
    if (selectedCount == musicAdapter.getItemCount()) {
      isSelectedAll = true;
    }

    musicAdapter.notifyDataSetChanged();
    setToolbarTitle(getString(R.string.play_list_song_selected, selectedCount));
    binding.cbSelectAll.setChecked(isSelectedAll);

  }

}
