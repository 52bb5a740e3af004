/*
 * Shows a list of songs passed in through the arguments, narrowed to online songs that are not
 * downloaded yet, and lets the user pick some to download. initContentViews filters the list on an
 * io thread into selectedItems and fills the adapter when that finishes. loadData builds the
 * adapter and relabels the bottom delete button as a download button. Selection lives in each
 * Music's select flag; the toolbar count, the select-all checkbox and the button's enabled state
 * are recomputed from it. Download runs startDownloadWithCheck, then chooseQualityAndDownload,
 * then addToDownload, which links songs to the download playlist and enqueues them on
 * MusicDownloadEngine.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ToastUtils;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikeAllAdapter;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.engine.StreamQualityDialog;
import hello.free.music.offline.trending.music.iplay.main.fragment.BaseSelectedFragment;

import java.util.ArrayList;
import java.util.List;

public class LikeAllFragment extends BaseSelectedFragment<Music>
    implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

  private PlayListDao playListDao;
  private PlayMusicTableDao playMusicTableDao;
  private PlayList playList;
  private LikeAllAdapter adapter;

  /**
   * Stores the list under the "DATA" key, which initContentViews reads back.
   */
  public static LikeAllFragment newInstance(ArrayList<Music> data) {
    LikeAllFragment fragment = new LikeAllFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("DATA", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected boolean needsStatusBarPadding() {
    return true;
  }

  @Override protected View getRootView() {
    return binding.toolbar;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initContentViews() {
    DaoSession daoSession = DataManager.getInstance().getDaoSession();
    playListDao = daoSession.getPlayListDao();
    playMusicTableDao = daoSession.getPlayMusicTableDao();

    // With no arguments at all, the screen stays empty but the DAOs are still set for later use.
    Bundle arguments = getArguments();
    if (arguments == null) {
      return;
    }
    ArrayList<Music> list = arguments.getParcelableArrayList("DATA");
    // Arguments without a "DATA" list close the screen instead of showing an empty list.
    if (list == null) {
      this.handleBackPress();
      return;
    }

    // keep only online songs that are not downloaded yet
    Observable.from(list).distinct().filter(new Func1<Music, Boolean>() {
      @Override public Boolean call(Music music) {
        // Clears any earlier selection so every song starts unticked. distinct() relies on Music
        // equality to drop repeated entries.
        music.setSelect(false);
        return music.getMusicType() != MusicType.LOCAL_MP3 && !music.isDownloaded();
      }
    }).buffer(100).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ListDataCallback<List<Music>>() {
      @Override public void onNext(List<Music> data) {
        super.onNext(data);
        if (data != null && data.size() > 0) {
          // selectedItems here gathers every song shown, not only the ticked ones.
          selectedItems.addAll(data);
        }
      }

      @Override public void onCompleted() {
        super.onCompleted();
        // The adapter is created in loadData, so it must already exist when this stream completes.
        adapter.replaceData(selectedItems);
      }
    });
  }

  @Override protected void loadData() {
    adapter = new LikeAllAdapter();
    adapter.setOnItemClickListener(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
    binding.recyclerView.setAdapter(adapter);
    binding.selectAll.setOnClickListener(this);
    // The title starts at zero selected, and the button stays disabled until something is ticked.
    setToolbarTitle(getString(R.string.play_list_song_selected, 0));
    binding.deleteSelectedParent.setOnClickListener(this);
    binding.deleteSelectedParent.setEnabled(false);
    binding.deleteSelected.setText(R.string.common_download);
    binding.ivDelete.setImageResource(R.drawable.ic_file_like);
    binding.addPlaylistParent.setVisibility(View.GONE);
    binding.viewLine.setVisibility(View.GONE);
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.delete_selected_parent:
        startDownloadWithCheck();
        break;
      // The checkbox state is read before it flips. If it was unticked, every row is selected; for
      // example, 5 rows give a title of 5, a ticked box and an enabled button. If it was ticked,
      // every row is cleared and the count drops to 0. An empty list changes nothing.
      case R.id.select_all:
        boolean selected = binding.cbSelectAll.isChecked();
        List<Music> data = adapter.getData();
        if (data.size() > 0) {
          for (Music music : data) {
            music.setSelect(!selected);
          }
          adapter.notifyDataSetChanged();
          setToolbarTitle(getString(R.string.play_list_song_selected,selected?0:data.size()));
          binding.cbSelectAll.setChecked(!selected);
          binding.deleteSelectedParent.setEnabled(!selected);
        }
        break;
    }
  }

  /**
   * After toggling one row, the whole list is counted again. The box is ticked only when the count
   * equals the item count, so 3 of 3 ticks it and 2 of 3 clears it.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Music music = this.adapter.getItem(position);
    if (music == null) {
      return;
    }
    music.setSelect(!music.isSelected());
    this.adapter.notifyItemChanged(position);
    int count = 0;
    for (Music item : this.adapter.getData()) {
      if (item.isSelected()) {
        count++;
      }
    }
    this.adapter.notifyDataSetChanged();
    setToolbarTitle(getString(R.string.play_list_song_selected, count));
    binding.cbSelectAll.setChecked(count == this.adapter.getItemCount());
    binding.deleteSelectedParent.setEnabled(count > 0);
  }

  private void startDownloadWithCheck() {
    int type = NetworkUtils.getNetworkType(getSafeContext());
    // ask first when the Wi-Fi-only setting is on and the network type is 4
    if (AppPreferences.isWifiDownloadOnly() && type == 4) {
      DialogUtils.showMobileDataDialog(getActivity(), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Accepting the dialog turns the WIFI_DOWNLOAD_ONLY preference off and runs the whole
          // check again.
          PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
          startDownloadWithCheck();
        }
      });
    } else {
      chooseQualityAndDownload();
    }
  }

  private void chooseQualityAndDownload() {
    // The quality dialog appears only when auto quality is off and a network is available.
    // Otherwise a null quality is passed, so each song keeps its own quality setting. The dialog
    // opens with index 1 preselected.
    if (!AppPreferences.isStreamLikeAutoQuality() && NetworkUtils.isNetworkAvailable(getActivity())) {
      StreamQualityDialog dialog = new StreamQualityDialog();
      dialog.setSelectedIndex(1);
      dialog.show(getFragmentManager());
      dialog.setOnQualitySelectedListener(new StreamQualityDialog.QualitySelectListener() {
        public void onQualitySelected(StreamQuality streamQuality) {
          addToDownload(streamQuality);
        }
      });
    } else {
      addToDownload(null);
    }
  }

  private void addToDownload(final StreamQuality quality) {
    // Runs on an io thread. Each selected song is first stored with insertMusicIfAbsent. The
    // download playlist, found by its LocalPlayListType.DOWNLOAD ordinal, is looked up once and
    // cached in playList. Later calls use resetMusics so getMusics reloads from the database and
    // sees links added for earlier songs. Songs already in that playlist are dropped.
    Observable.from(adapter.getData()).distinct().filter(new Func1<Music, Boolean>() {
      @Override public Boolean call(Music music) {
        return music.isSelected();
      }
    }).filter(new Func1<Music, Boolean>() {
      @Override public Boolean call(Music music) {
        MusicUtils.insertMusicIfAbsent(music);
        if (playList == null) {
          playList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
        } else {
          playList.resetMusics();
        }
        List<Music> musics = playList.getMusics();
        return musics != null && !musics.contains(music);
      }
    }).map(new Func1<Music, Music>() {
      @Override public Music call(Music music) {
        // Adds a join row that links the song to the download playlist and stamps it with the
        // current time.
        PlayMusicTable in = new PlayMusicTable(null, playList.getPlayListId().longValue(), 0L, System.currentTimeMillis(), music.getMusicId().longValue());
        playMusicTableDao.insert(in);
        // The chosen resolution is applied only to songs that support quality selection.
        if (quality != null && music.isSupportQuality()) {
          music.setQuality(quality.videoResolution);
        }
        return music;
      }
    }).buffer(100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<List<Music>>() {
      @Override public void onNext(List<Music> data) {
        super.onNext(data);
        for (Music music : data) {
          MusicDownloadEngine.getInstance().enqueue(music);
        }
      }

      @Override public void onCompleted() {
        super.onCompleted();
        ToastUtils.showToast(R.string.download_add_to_download);
      }
    });
    // The screen closes at once while the insert and enqueue work goes on in the background.
    this.handleBackPress();
  }
}
