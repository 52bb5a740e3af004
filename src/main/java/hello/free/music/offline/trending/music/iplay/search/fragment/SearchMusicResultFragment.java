/*
 * Lists track search results from YouTube or SoundCloud, chosen by the isYoutube flag, which
 * newInstance passes under KEY_IS_YOUTUBE, and leaves paging to a presenter set through
 * setPresenter. search stores the keyword, clears rows on a refresh and asks the presenter for a
 * page. The presenter answers through the show and hide callbacks, which replace or append adapter
 * rows and drive the load-more footer. A row tap plays the track or opens its watch page and may
 * fire an ad trigger. The child buttons toggle favorites, store the track and start a storage
 * permission request, or open a popup menu.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.a.a.EventBusManager;
import com.android.business.stats.StatsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.search.adapter.SoundCloudSearchAdapter;
import hello.free.music.offline.trending.music.iplay.search.adapter.YoutubeSearchAdapter;
import hello.free.music.offline.trending.music.iplay.search.contract.SearchMusicContract;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.util.trigger.AdFactory;
import hello.free.music.offline.trending.music.iplay.util.trigger.TriggerMode;
import hello.free.music.offline.trending.music.iplay.task.counter.PlayCounter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMusicResultFragment extends SearchResultBaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchMusicContract.MusicView {
    /**
     * Set by the presenter's constructor through setPresenter, and must be in place before search
     * or paging runs.
     */
    private SearchMusicContract.MusicLoadCallback presenter;
    /**
     * Track from the last like tap, kept across the permission request for playSelectedMusic.
     */
    private Music selectedMusic;
    /**
     * Passed to whichever adapter is built as its data list.
     */
    private List<Music> musicList = new ArrayList<>();

    public static SearchMusicResultFragment newInstance(boolean isYoutube) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchMusicResultFragment fragment = new SearchMusicResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy.
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected BaseQuickAdapter showLoadError() {
        // Both adapters share the row layout and musicList; only the source flag picks the class.
        if (isYoutube) {
            return new YoutubeSearchAdapter(R.layout.search_result_item, musicList);
        }
        return new SoundCloudSearchAdapter(R.layout.search_result_item, musicList);
    }

    @Override
    public void search(boolean isRefresh, String keyword) {
        // An empty keyword is ignored, so a refresh before any search does nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;

        if (isRefresh) {
            // On a refresh the old rows are dropped before the request, so stale rows are gone
            // while the first page loads.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        // The presenter cancels any earlier request and reports back through the view callbacks
        // below.
        presenter.onResult(isRefresh, keyword);

        // One stats event per search, tagged by source.
        if (isYoutube) {
            StatsHelper.onEvent(getSafeContext(), "搜索YT");
        } else {
            StatsHelper.onEvent(getSafeContext(), "搜索SC");
        }
    }

    @Override
    protected void refresh() {
        search(true, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // Next page for the stored keyword; with refresh false the presenter appends rows or ends
        // the footer and leaves the other views as they are.
        presenter.onResult(false, keyword);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a bound play service the tap is dropped before anything else happens.
        if (playService == null) {
            return;
        }

        hideSoftInput();
        final Music music = (Music) this.adapter.getData().get(position);
        if (MusicUtils.canPlayMusic(music)) {
            playService.insertMusicBeforeCurrent(music);
            EventBusManager.getInstance().postEvent(new ListPlaceholder());
        } else {
            // A track that cannot be played in the app opens its watch page, with its stored path
            // as the v parameter.
            Navigator.openYoutubePlaylist(getActivity(), "https://m.youtube.com/watch?v=" + music.getPath());
        }

        // Ad triggers run only while AppPreferences reports the app as not updated; SoundCloud
        // rows use the third trigger and YouTube rows the fourth, in SEARCH mode when PlayCounter
        // allows it and NORMAL mode otherwise.
        if (!AppPreferences.isAppUpdated(getContext())) {
            if (music.getMusicType() == MusicType.SOUND_CLOUD) {
                AdFactory.getThirdTrigger().trigger(PlayCounter.getInstance().isAllowed() ? TriggerMode.SEARCH : TriggerMode.NORMAL);
            } else if (music.getMusicType() == MusicType.YOUTUBE) {
                AdFactory.getFourthTrigger().trigger(PlayCounter.getInstance().isAllowed() ? TriggerMode.SEARCH : TriggerMode.NORMAL);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Music music = (Music) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.search_result_item_favorite:
                // Database membership is flipped first, then the track's favorite state, and then
                // every row is redrawn so the icon follows.
                if (DataManager.getInstance().containsMusic(music)) {
                    DataManager.getInstance().removeMusic(music);
                } else {
                    DataManager.getInstance().addMusic(music);
                }
                MusicUtils.toggleFavorite(music);
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.search_result_item_like:
                selectedMusic = music;
                // The track is kept in selectedMusic so the permission flow can act on it later.
                StoragePermissionHelper.requestStoragePermission(this);
                break;
            case R.id.search_result_item_more:
                PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), view);
                Menu menu = popupMenu.getMenu();

                // Play next is offered only for playable tracks; add to playlist and share are
                // always added.
                if (MusicUtils.canPlayMusic(music)) {
                    menu.add(SongMenuAction.PLAY_NEXT.titleId)
                            .setIcon(SongMenuAction.PLAY_NEXT.iconId)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    playService.insertMusicAfterCurrent(music);
                                    return false;
                                }
                            });
                }

                menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                        .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class,
                                        PlayListSelectFragment.newInstance(music));
                                return false;
                            }
                        });
                menu.add(SongMenuAction.SHARE.titleId)
                        .setIcon(SongMenuAction.SHARE.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
                                return false;
                            }
                        });

                popupMenu.show();
                break;
            default:
                break;
        }
    }

    public void playSelectedMusic() {
        // Does nothing until a like tap has stored a track; the stored track stays set afterwards.
        if (selectedMusic == null) {
            return;
        }

        MusicDownloadEngine.getInstance().enqueueFrom(getActivity(), selectedMusic);
    }

    public void requestStoragePermission() {
        // The runnable re-enters StoragePermissionHelper for this fragment once PermissionUtils
        // runs it.
        PermissionUtils.requestPermissionThen(getActivity(),
                R.string.permission_dialog_storage_content, new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissionHelper.requestStoragePermission(SearchMusicResultFragment.this);
                    }
                });
    }

    public void showStoragePermissionTip() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the helper can check requestCode and grantResults.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setPresenter(SearchMusicContract.MusicLoadCallback callback) {
        this.presenter = callback;
    }

    @Override
    public void showMoreResult(List<Music> data) {
        // Appends a page after the existing rows.
        this.adapter.addData(data);
    }

    /**
     * Replaces all rows; MusicPresenter uses it for a refresh. showMoreResult appends instead.
     */
    @Override
    public void showSearchResult(List<Music> data) {
        this.adapter.replaceData(data);
    }

    @Override
    public void showRetry() {
        // Marks the current load-more as failed so the footer offers a retry.
        adapter.loadMoreFail();
    }

    @Override
    public void hideRetry() {
        // Ends the current load-more so a later scroll can request another page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showError() {
        // MusicPresenter calls this for an empty later page; loadMoreEnd marks the list as having
        // no more pages.
        this.adapter.loadMoreEnd();
    }

    @Override
    public void showNoNetwork(boolean show) {
        // Each show flag maps true to VISIBLE and false to GONE, the same as the two methods
        // below.
        binding.noNetworkLayout.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        binding.loadingLayout.linearContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoResult(boolean show) {
        binding.noSongsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DbChangedSubscriber subscriber) {
        // Runs on the main thread, so the adapter can be touched directly; all rows are redrawn on
        // any database change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the DOWN_ENABLE key triggers a redraw; other preference changes are ignored.
        if ("DOWN_ENABLE".equals(key)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }
}
