/*
 * Shows one playlist as a scrolling song list under a collapsing header with a blurred backdrop, a
 * cover image and a play button that slides and shrinks as the header collapses. The playlist
 * comes from the fragment arguments in onCreate, where the subclass builds the presenter;
 * initViews then wires the listeners, lets the subclass build the adapter, loads the cover and
 * requests the first page. loadData pages through the presenter's loadMusic using the adapter's
 * load-more footer. Event bus events reload the list, refresh rows or reload the cover. The play
 * button state depends on whether this playlist's id matches the stored playing-list id.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.AlbumHeaderBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.e.MusicHolder;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikeAllFragment;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.BlurTransformation;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayListFragment<D extends IPlayList> extends BasePlayerFragment<AlbumHeaderBinding>
    implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Stays null when the arguments carry no playlist; every method that reads it assumes onCreate
   * found one.
   */
  protected D playList;
  protected BaseQuickAdapter<Music, BaseViewHolder> adapter;
  protected PlayListPresenter dataManager;

  /**
   * Set when getCoverImage returns null, so that the first completed load retries the cover once
   * and then clears the flag.
   */
  private boolean coverPending;
  /**
   * The song whose like icon was tapped last; showLoadError enqueues it once the permission checks
   * pass, and it is not cleared afterwards.
   */
  private Music pendingMusic;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_play_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;

    Bundle bundle = getArguments();
    if (bundle != null) {
      // Unchecked cast: the parcelable under "FRAGMENT_BUNDLE" must be of the subclass's playlist
      // type D.
      playList = (D) bundle.getParcelable("FRAGMENT_BUNDLE");
    }

    // With no playlist the fragment leaves at once and dataManager is never created, which is why
    // loadData and loadCover check playList first.
    if (playList == null) {
      handleBackPress();
    } else {
      dataManager = createDataManager(playList);
    }
  }

  @Override
  protected void onServiceBound() {
    updatePlayButton(PlayerPopupManager.getInstance().isPlaybackActive());
  }

  @Override
  public void onPlayError() {
    super.onPlayError();
    updatePlayButton(PlayerPopupManager.getInstance().isPlaybackActive());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_like_batch: {
        PlayListPermissionHelper.openLikeAllWithCheck(this);
        break;
      }

      case R.id.play: {
        // If this list is already the playing one, the button toggles pause and resume; otherwise
        // the player queue is replaced by the rows loaded so far, starting at index 0.
        if (TextUtils.equals(playList.getPlayingListId(), AppPreferences.getPlayingListId())) {
          if (PlayerPopupManager.getInstance().isPlaybackActive()) {
            playService.pause();
          } else {
            playService.resume();
          }
        } else {
          playService.setPlayListFromSource(dataManager.getModel(), adapter.getData(), 0);
        }
        break;
      }
    }

  }

  @Override
  protected void initViews() {
    binding.emptyIcon.setOnClickListener(this);
    binding.emptyText.setOnClickListener(this);

    initListeners();

    initRecyclerView();

    loadCover();

    loadData(true);
  }

  @Override
  public void onLoadMoreRequested() {
    loadData(false);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Guards against positions past the loaded data, such as a click on the load-more footer row.
    if (this.adapter.getData().size() <= position) {
      return;
    }

    Music model = this.adapter.getData().get(position);
    // Playable songs replace the player queue starting at the tapped row; any other song opens the
    // web view at that position with the whole list.
    if (MusicUtils.canPlayMusic(model)) {
      playService.setPlayListFromSource(dataManager.getModel(), this.adapter.getData(), position);
      EventBusManager.getInstance().postEvent(new ListPlaceholder());
    } else {
      Navigator.openWebWithMusic(getActivity(), position, this.adapter.getData());
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    Music model = this.adapter.getItem(position);

    switch (view.getId()) {
      case R.id.iv_menu:
        showMusicMenu(view, model);
        break;

      case R.id.iv_like:
        setPendingLike(model);
        break;

      case R.id.iv_favorite: {
        // Favorite toggles the song's membership in the local store and its favorite flag
        // together, then redraws only the tapped row.
        if (DataManager.getInstance().containsMusic(model)) {
          DataManager.getInstance().removeMusic(model);
        } else {
          DataManager.getInstance().addMusic(model);
        }

        MusicUtils.toggleFavorite(model);
        this.adapter.notifyItemChanged(position);
      }
    }
  }

  @Override
  public void onPrepared() {
    super.onPrepared();
    // Prepared shows the play state and a started player shows pause; both go through
    // updatePlayButton, so this only matters when this list is the playing one.
    updatePlayButton(false);
  }

  @Override
  public void onPlayerStart() {
    super.onPlayerStart();
    updatePlayButton(true);
  }

  /**
   * Final step of the like flow, reached through the permission helper; it does nothing if no
   * row's like icon was tapped.
   */
  public void showLoadError() {
    if (pendingMusic == null) {
      return;
    }
    MusicDownloadEngine.getInstance().enqueueFrom(getActivity(), pendingMusic);
  }

  public void openLikeAll() {
    if (adapter == null) {
      return;
    }

    List<Music> data = adapter.getData();
    if (data.size() > 0) {
      // The cast relies on the adapter's data list being an ArrayList; an empty list opens
      // nothing.
      startFragment(LikeAllFragment.newInstance((ArrayList<Music>) data));
    }
  }

  public void requestStoragePermission() {
    // Once the user grants storage access, the runnable re-enters the helper's check, which
    // continues the like flow for pendingMusic.
    PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
      @Override
      public void run() {
        PlayListPermissionHelper.showLoadErrorWithCheck(BasePlayListFragment.this);
      }
    });
  }

  public void showStoragePermissionTip() {
    PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PlayListPermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
  }

  @Subscribe
  public void onEvent(DbChangedSubscriber event) {
    String eventName = event.getEventName();
    if (TextUtils.isEmpty(eventName)) {
      return;
    }

    // Sort, delete and add events release the presenter and reload from the first page; a favorite
    // event only rebinds rows; any other non-empty name just reloads the cover.
    switch (eventName) {

      case "MUSIC_SORT_CHANGED_EVENT":
      case "DELETE_MUSIC_EVENT":
      case "ADD_MUSIC_EVENT":
        dataManager.release();
        loadData(true);
        break;

      case "MUSIC_FAVORITE_EVENT": {
        if (adapter != null && adapter.getData().size() > 0) {
          // Payload 1 asks for a partial rebind of every row, kept apart from payload 0, which
          // updatePlayButton sends for play state.
          adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
        }
        break;
      }

      default:
        loadCover();
    }

  }

  @Subscribe
  public void onEvent(MusicHolder holder) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  private void updatePlayButton(boolean isPlaying) {
    // The button shows pause only when this list is the playing one and isPlaying is true;
    // otherwise it always reads play.
    boolean isSameMusicList = TextUtils.equals(playList.getPlayingListId(), AppPreferences.getPlayingListId());

    int text = R.string.common_play;

    if (isSameMusicList) {
      binding.playButton.setSelected(isPlaying);
      binding.playText.setText(isPlaying ? R.string.common_pause : text);
    } else {
      binding.playButton.setSelected(false);
      binding.playText.setText(R.string.common_play);
    }

    if (adapter != null && adapter.getData().size() > 0) {
      // Payload 0 rebinds every row so the adapter can mark the playing song without a full
      // refresh.
      adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
    }
  }

  protected void initListeners() {
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBackPress();
      }
    });

    binding.playButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener first means the offsets are measured once, after the first layout,
        // when both views have positions.
        binding.playButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // These offsets are the translation the play button reaches when the header is fully
        // collapsed, taking it toward the menu container, with X also moved by half the screen
        // width plus 36dp.
        coverOffsetY = binding.playButton.getY() - binding.menuContainer.getY();
        coverOffsetX = binding.menuContainer.getX() - DensityUtil.getScreenWidth() / 2 - DensityUtil.dpToPx(36);
      }
    });

    binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset i runs from 0 when expanded to minus the total scroll range when collapsed,
        // so percent goes from 1 to 0; with a range of 400 and i of -100, percent is 0.75. A zero
        // range gives NaN, and repeat values are skipped.
        float percent = 1.0f - Math.abs(i * 1f) / appBarLayout.getTotalScrollRange();
        if (Float.isNaN(percent) || percent == binding.backdrop.getAlpha()) {
          return;
        }

        binding.backdrop.setAlpha(percent);

        if (binding.playButton.getVisibility() == View.GONE) {
          return;
        }

        // FloatEvaluator gives start + percent * (end - start), so at 0.5 the button is moved by
        // half of coverOffsetX and half of -coverOffsetY, and at 1 it sits in place.
        binding.playButton.setTranslationX(floatEvaluator.evaluate(percent, coverOffsetX, 0));
        binding.playButton.setTranslationY(floatEvaluator.evaluate(percent, -coverOffsetY, 0));

        // Padding shrinks from 8dp vertical and 24dp horizontal to 0, and the text size from 18dp
        // to 0, as the header collapses.
        Integer padding = intEvaluator.evaluate(percent, 0, DensityUtil.dpToPx(8));
        Integer paddingH = intEvaluator.evaluate(percent, 0, DensityUtil.dpToPx(24));

        binding.playText.setPadding(paddingH, padding, paddingH, padding);
        binding.playText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            floatEvaluator.evaluate(percent, 0, DensityUtil.dpToPx(18)));

        // The icon appears only when the header is at least 95 percent collapsed, where the text
        // has shrunk to almost nothing.
        if (percent <= 0.05f) {
          binding.playIcon.setAlpha(1f);
        } else {
          binding.playIcon.setAlpha(0f);
        }
      }
    });

    binding.playButton.setOnClickListener(this);
    binding.likeIcon.setVisibility(AppPreferences.isDownloadEnabled() ? View.VISIBLE : View.GONE);
    binding.favoriteIcon.setOnClickListener(this);
    binding.likeIcon.setOnClickListener(this);

    // With an external player the button is hidden, and the offset listener then stops after
    // setting the backdrop alpha.
    binding.playButton.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
  }

  private FloatEvaluator floatEvaluator = new FloatEvaluator();
  private IntEvaluator intEvaluator = new IntEvaluator();
  private float coverOffsetY;
  private float coverOffsetX;

  /**
   * Called from initRecyclerView during initViews, after createDataManager has already run in
   * onCreate.
   */
  protected abstract BaseQuickAdapter<Music, BaseViewHolder> createAdapter(D playList);

  protected abstract PlayListPresenter createDataManager(D model);

  protected void initRecyclerView() {
    adapter = createAdapter(playList);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter.bindToRecyclerView(binding.recyclerView);
    // Turns load-more off when the first page does not fill the screen; local playlists never page
    // at all.
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setLoadMoreView(new LoadMoreView());
    adapter.setOnLoadMoreListener(this, binding.recyclerView);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    adapter.setEnableLoadMore(!playList.isLocalPlayList());

    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:

            float alpha = binding.backdrop.getAlpha();

            // An alpha of 0 or 1 means the header is already fully collapsed or expanded, so there
            // is nothing to snap.
            if (alpha <= 0 || alpha >= 1) {
              return;
            }

            // Snap the header to whichever state is closer once scrolling stops
            binding.appBar.setExpanded(alpha - 0.5f > 0);

            break;
        }

      }
    });
  }

  protected void loadCover() {
    if (playList == null) {
      return;
    }

    Object cover = getCoverImage();

    // With no cover, a translucent colour is shown as a placeholder and coverPending asks for a
    // retry after the first page loads.
    if (cover == null) {
      coverPending = true;
      cover = R.color.black_10p_color;
    }

    // The backdrop is decoded at 46 by 36dp and blurred with radius 25; the cover view gets the
    // same source with the shared cover options.
    ImageLoader.with(this)
        .load(cover)
        .apply(new RequestOptions().transform(new BlurTransformation(getSafeContext(), 25))
            .override(DensityUtil.dpToPx(46), DensityUtil.dpToPx(36)))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(binding.backdrop);

    ImageLoader.with(this)
        .load(cover)
        .apply(ImageOptions.COVER)
        .transition(new DrawableTransitionOptions().crossFade())
        .into(binding.coverImage);

    setCollapsingTitle(playList.getDisPlayName());
  }

  protected void setCollapsingTitle(String title) {
    binding.collapsingToolbar.setTitle(title);
  }

  protected void loadData(boolean isFirst) {
    if (playList == null) {
      return;
    }

    // When the presenter has nothing more, the footer shows the end state, passing true when the
    // list has 5 or fewer rows.
    if (!dataManager.hasMore()) {
      adapter.loadMoreEnd(adapter.getItemCount() <= 5);
      return;
    }

    // A first load clears the old rows and shows the spinner in place of the empty state.
    if (isFirst) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
      binding.commonLoading.linearContainer.setVisibility(View.VISIBLE);
      binding.emptyText.setVisibility(View.GONE);
      binding.emptyIcon.setVisibility(View.GONE);
    }

    dataManager.loadMusic()
        .subscribe(new ListDataCallback<List<Music>>() {
          @Override
          public void onNext(List<Music> musics) {
            super.onNext(musics);
            // A non-empty page is appended and any pending load-more is closed; a null or empty
            // page ends paging.
            if (musics != null && musics.size() > 0) {
              adapter.addData(musics);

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
            // Marks the footer failed only when the failure came from a load-more request rather
            // than a first load.
            if (adapter.isLoading()) {
              adapter.loadMoreFail();
            }

            adapter.notifyDataSetChanged();
            // The error path calls onCompleted itself, so the spinner and header state are reset
            // even when the callback ends in an error.
            onCompleted();
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            // The response can arrive after the fragment is detached, when the views must not be
            // touched.
            if (!isAdded()) {
              return;
            }

            binding.commonLoading.linearContainer.setVisibility(View.GONE);

            if (coverPending && isFirst) {
              loadCover();
              coverPending = false;
            }

            // An empty list pins the header and shows the empty state.
            updateAppBarScroll(adapter.getData().isEmpty());

            int emptyVisibility = adapter.getData().isEmpty() ? View.VISIBLE : View.GONE;
            binding.emptyText.setVisibility(emptyVisibility);
            binding.emptyIcon.setVisibility(emptyVisibility);
          }
        });
  }

  protected void updateAppBarScroll(boolean emptyData) {
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
    if (emptyData) {
      // Layout params are reassigned only when the flags actually change, which avoids needless
      // relayouts; 0 stops the header from scrolling.
      if (params.getScrollFlags() != 0) {
        params.setScrollFlags(0);
        binding.collapsingToolbar.setLayoutParams(params);
      }
    } else {
      if (params.getScrollFlags() == 0) {
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        binding.collapsingToolbar.setLayoutParams(params);
      }
    }
  }

  private void setPendingLike(Music model) {
    // Stores the song before the permission checks, which may finish later through a permission
    // result callback.
    pendingMusic = model;
    PlayListPermissionHelper.showLoadErrorWithCheck(this);
  }

  protected void showPlayListSelect(Music music) {
    Navigator.navigateToFragment(getActivity(),
        PlayListSelectFragment.class,
        PlayListSelectFragment.newInstance(music));
  }

  protected abstract void showMusicMenu(View attach, Music model);

  /**
   * Subclasses may override this; returning null triggers the placeholder colour and the later
   * retry.
   */
  protected Object getCoverImage() {
    return playList.getDisPlayCover();
  }

}
