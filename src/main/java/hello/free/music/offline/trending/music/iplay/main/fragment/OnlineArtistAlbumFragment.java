/*
 * Lists an online artist's albums page by page and lets the user open an album or save it to their
 * online playlists. The artist is stored as the "DATA" parcelable by newInstance, read back in
 * onCreate and given to the presenter. initViews shows the loading view and asks for the first
 * page, and each later page is requested from the adapter's load-more callback. Pages come back
 * through showAlbums, which appends rows and closes the load-more state, while showLoadError and
 * hideLoading settle the failure and loading states. A playlist-favorite database event redraws
 * every row.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.LoadingEmptyBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.LoadMoreView;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistAlbum;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.main.playlist.OnlineArtistAlbumContract;
import hello.free.music.offline.trending.music.iplay.main.playlist.OnlineArtistAlbumPresenter;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineArtistAlbumAdapter;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OnlineArtistAlbumFragment extends BaseFragment<LoadingEmptyBaseBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnlineArtistAlbumContract.View2 {
    private OnlineArtistAlbumAdapter adapter;
    /**
     * Stays null if the fragment was created without arguments; the presenter receives it as it
     * is.
     */
    private OnlineArtist artist;
    private OnlineArtistAlbumPresenter presenter;

    public static OnlineArtistAlbumFragment newInstance(OnlineArtist artist){
        OnlineArtistAlbumFragment fragment = new OnlineArtistAlbumFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putParcelable("DATA", artist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("DATA");
        }
        // Built even when artist is null.
        presenter = new OnlineArtistAlbumPresenter(getSafeContext(), this, artist);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_album;
    }

    @Override
    protected void initViews() {
        setupAdapter();
        // Loading is shown and empty hidden until hideLoading decides the final state.
        binding.loadingBinding.linearContainer.setVisibility(View.VISIBLE);
        binding.emptyBinding.emptyContainer.setVisibility(View.GONE);
        presenter.loadAlbums();
    }

    @Override
    public void showAlbums(List<OnlineArtistAlbum> items) {
        // A non-empty page is appended, not used as a replacement; a null or empty page calls
        // loadMoreEnd so no further pages are requested. For example, pages of 20, 20 and 0 give
        // 40 rows and then end.
        if(items != null && items.size() > 0) {
            adapter.addData(items);
            // The first page arrives outside a load-more, so completion is signalled only when one
            // is running.
            if(adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadError() {
        // A first-load error has no load-more to fail; only a page in progress is put into the
        // fail state.
        if(adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // Shows the empty view only when the adapter counts no items, then hides the loading view
        // either way.
        setLoadingVisible(adapter.getItemCount() <= 0);
        binding.loadingBinding.linearContainer.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(OnlineArtistAlbumContract.Presenter presenter) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Same loadAlbums call as the first load in initViews.
        presenter.loadAlbums();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row opens the album's songs; the menu button toggles the favorite.
        if (adapter.getItem(position) == null) {
            return;
        }
        // The row is cast to IOnlinePlayList, so the adapter's items must implement it.
        Navigator.openPlayList(getActivity(), (IOnlinePlayList) adapter.getItem(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_menu: {
                Object item = adapter.getItem(position);
                // Nothing happens if the presenter is null.
                if (presenter != null) {
                    final IOnlinePlayList playList = (IOnlinePlayList) item;
                    // An album that is already saved needs confirmation before addToPlayList runs;
                    // an unsaved one is passed directly. Both paths use the same presenter call.
                    if (DataManager.getInstance().containsOnlinePlayList(playList)) {
                        // The tap is dropped when the activity cannot host a dialog.
                        if (!DialogUtils.isActivityValid(getActivity())) {
                            return;
                        }
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.play_list_cancel_favorite_tips_title)
                                .setMessage(R.string.play_list_cancel_favorite_tips_des)
                                .setNegativeButton(R.string.common_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setPositiveButton(R.string.common_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                presenter.addToPlayList(playList);
                                            }
                                        })
                                .show();
                    } else {
                        presenter.addToPlayList(playList);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber e) {
        String eventName = e.getEventName();
        // Only playlist-favorite changes matter here, and each one redraws every row.
        if (TextUtils.equals(eventName, "PLAY_LIST_FAVORITE_EVENT")) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        adapter = new OnlineArtistAlbumAdapter(R.layout.holder_online_artist_album);
        // The adapter is bound to the RecyclerView before the load-more setup calls, and load-more
        // is enabled last, after the listeners and layout are in place.
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void setLoadingVisible(boolean visible) {
        // Controls only the empty container; the loading container is handled in initViews and
        // hideLoading.
        binding.emptyBinding.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
