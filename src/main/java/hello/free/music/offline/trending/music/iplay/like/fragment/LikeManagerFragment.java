/*
 * Batch-manages Downloadable items loaded from MusicLikeRepository. A boolean argument picks which
 * set queryMusics returns and which delete dialog texts are shown. Rows are ticked through each
 * item's select flag, which keeps the title count, the select-all box and the two bottom buttons
 * in step. Selected Music items can be sent to PlayListSelectFragment. After confirmation,
 * selected items go through the repository's saveAll and save; the screen then sets result 2005
 * and closes.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.like.repository.LikeRepository;
import hello.free.music.offline.trending.music.iplay.like.repository.MusicLikeRepository;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikeManagerAdapter;
import hello.free.music.offline.trending.music.iplay.like.adapter.LikeMusicManagerAdapter;
import hello.free.music.offline.trending.music.iplay.main.fragment.BaseSelectedFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;

import java.util.ArrayList;
import java.util.List;

public class LikeManagerFragment extends BaseSelectedFragment<Downloadable>
    implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

  private static final String EXTRA_DOWNLOAD_MANAGER = "extra_download_manager";
  private LikeManagerAdapter<Downloadable, ?> adapter;
  private LikeRepository likeRepository;
  private boolean downloadManager;

  /**
   * Builds the same bundle as newInstance, for callers that create the fragment some other way.
   */
  public static Bundle createArguments(boolean isDownloadManager) {
    Bundle args = new Bundle();
    args.putBoolean(EXTRA_DOWNLOAD_MANAGER, isDownloadManager);
    return args;
  }

  public static LikeManagerFragment newInstance(boolean isDownloadManager) {
    LikeManagerFragment instance = new LikeManagerFragment();
    Bundle args = new Bundle();
    args.putBoolean(EXTRA_DOWNLOAD_MANAGER, isDownloadManager);
    instance.setArguments(args);
    return instance;
  }

  /**
   * The mode flag is read once here. Missing arguments close the screen before the repository is
   * created.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments == null) {
      handleBackPress();
      return;
    }
    downloadManager = arguments.getBoolean(EXTRA_DOWNLOAD_MANAGER);
    likeRepository = new MusicLikeRepository();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.add_playlist_parent:
        addToPlayList();
        break;
      case R.id.delete_selected_parent:
        showDeleteConfirm();
        break;
      // The box is read before it flips. Ticked clears every row, giving a count of 0 and disabled
      // buttons; unticked selects every row and uses the list size as the count.
      case R.id.select_all:
        boolean selected = binding.cbSelectAll.isChecked();
        List<Downloadable> data = adapter.getData();
        if (data.size() > 0) {
          for (Downloadable music : data) {
            music.setSelect(!selected);
          }
          adapter.notifyDataSetChanged();
          binding.cbSelectAll.setChecked(!selected);
        }
        int count = 0;
        if (!selected) {
          count = data.size();
        }
        updateTitleCount(count);
        binding.addPlaylist.setEnabled(!selected);
        binding.deleteSelected.setEnabled(!selected);
        break;
    }
  }

  /**
   * After toggling one row, every row is counted again. Both buttons are enabled only when at
   * least one row is ticked.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Downloadable music = this.adapter.getItem(position);
    if (music == null) {
      return;
    }
    music.setSelect(!music.isSelected());
    this.adapter.notifyItemChanged(position);
    int count = 0;
    for (Downloadable item : this.adapter.getData()) {
      if (item.isSelected()) {
        count++;
      }
    }
    updateTitleCount(count);
    this.adapter.notifyDataSetChanged();
    binding.cbSelectAll.setChecked(count == this.adapter.getItemCount());
    binding.addPlaylist.setEnabled(count > 0);
    binding.deleteSelected.setEnabled(count > 0);
  }

  /**
   * In download-manager mode the play_music delete texts are used, otherwise the downloading ones.
   */
  private int getDeleteTitleRes() {
    if (downloadManager) {
      return R.string.play_music_delete_title;
    } else {
      return R.string.downloading_music_delete_title;
    }
  }

  private int getDeleteContentRes() {
    if (downloadManager) {
      return R.string.play_music_delete_content;
    } else {
      return R.string.downloading_music_delete_des;
    }
  }

  @Override
  protected void initContentViews() {
    // Each non-empty list emitted is added to selectedItems and shown again, so several emissions
    // add up. Null or empty lists are ignored.
    likeRepository.queryMusics(downloadManager).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListDataCallback<List<Downloadable>>() {
      @Override
      public void onNext(List<Downloadable> data) {
        super.onNext(data);
        if (data != null && data.size() > 0) {
          selectedItems.addAll(data);
          adapter.replaceData(selectedItems);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override protected void loadData() {
    // The concrete adapter is cast to the raw LikeManagerAdapter type so it fits the
    // Downloadable-typed field.
    adapter = (LikeManagerAdapter) new LikeMusicManagerAdapter();
    adapter.bindToRecyclerView(binding.recyclerView);
    adapter.setOnItemClickListener(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.recyclerView.setAdapter(adapter);
    binding.selectAll.setOnClickListener(this);
    updateTitleCount(0);
    binding.deleteSelectedParent.setOnClickListener(this);
    binding.deleteSelected.setEnabled(false);
    binding.addPlaylistParent.setOnClickListener(this);
    binding.addPlaylist.setEnabled(false);
  }

  private void addToPlayList() {
    // Only items that are both ticked and of type Music are passed on; other Downloadables are
    // skipped. Nothing happens when none qualify.
    List<Downloadable> data = adapter.getData();
    if (data.size() <= 0) {
      return;
    }
    ArrayList<Music> musics = new ArrayList<>();
    for (Downloadable item : data) {
      if (item instanceof Music && item.isSelected()) {
        musics.add((Music) item);
      }
    }
    if (musics.size() > 0) {
      Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newInstance(musics));
    }
  }

  private void showDeleteConfirm() {
    // Returns without notice when there is no network, no adapter, an empty list or no ticked row.
    if(!NetworkUtils.isNetworkAvailable(getActivity())){
      return;
    }
    if (adapter == null) {
      return;
    }
    List<Downloadable> data = adapter.getData();
    if (data.size() <= 0) {
      return;
    }
    // The ticked items are copied now, so the dialog's delete button acts on the selection as it
    // was when the dialog opened.
    final ArrayList<Downloadable> selected = new ArrayList<>();
    for (Downloadable item : data) {
      if (item.isSelected()) {
        selected.add(item);
      }
    }
    if (selected.size() <= 0) {
      return;
    }
    new AlertDialog.Builder(getActivity()).setTitle(getDeleteTitleRes()).setMessage(getDeleteContentRes()).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        deleteDownloadables(selected);
      }
    }).show();
  }

  private void deleteDownloadables(ArrayList<Downloadable> data) {
    // Each item emitted by saveAll is also passed to save.
    likeRepository.saveAll(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Downloadable>() {
      @Override public void onNext(Downloadable music) {
        super.onNext(music);
        likeRepository.save(music);
      }

      // An error is handled as completion, so the result is still set and the screen still closes.
      @Override public void onError(Throwable t) {
        super.onError(t);
        this.onCompleted();
      }

      @Override public void onCompleted() {
        super.onCompleted();
        // Reports result code 2005 with no extras to the screen that opened this fragment.
        setFragmentResult(2005, (Bundle) null);
        handleBackPress();
      }
    });
  }

  /**
   * Writes the given selected count into the toolbar title.
   */
  private void updateTitleCount(int count) {
    binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, count));
  }
}
