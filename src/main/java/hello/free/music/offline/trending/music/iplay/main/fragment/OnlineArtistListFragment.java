/*
 * Lists online artists in lettered sections, with a side-bar index, a sticky section header and a
 * toolbar search box. onCreate creates the presenter, and initViews shows the loading view and
 * asks for the full list with a null query. Each edit in the search box reloads with the typed
 * text. The presenter answers through showArtists, showEmpty, showLoadError and hideLoading.
 * Opening the search bar hides the search menu item and the side bar, closing it restores them,
 * and a back press closes the search before anything else.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.StickyHeaderDecoration;
import hello.free.music.offline.trending.music.iplay.binding.SideBarListBinding;
import hello.free.music.offline.trending.music.iplay.data.ArtistSection;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineArtistListAdapter;
import hello.free.music.offline.trending.music.iplay.main.playlist.OnlineArtistContract;
import hello.free.music.offline.trending.music.iplay.main.playlist.OnlineArtistOrderPresenter;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.widget.AutoClearFocusEditText;
import hello.free.music.offline.trending.music.iplay.widget.SideBar;

import java.util.List;

public class OnlineArtistListFragment extends BaseFragment<SideBarListBinding> implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnlineArtistContract.View2, AutoClearFocusEditText.OnBackPressedListener, SideBar.OnTouchingLetterChangedListener {
    /**
     * Created in onCreate rather than through setPresenter, which ignores its argument.
     */
    private OnlineArtistOrderPresenter presenter;
    private OnlineArtistListAdapter adapter;
    private MenuItem searchMenuItem;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each row to its section header and reports header changes, which the side bar uses to
     * highlight the current letter.
     */
    private StickyHeaderDecoration sectionDecoration;

    @Override
    public void setPresenter(OnlineArtistContract.Presenter presenter2) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_list;
    }

    @Override
    protected void initViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        bindListeners();
        setupRecyclerView();
        binding.commonLoading.linearContainer.setVisibility(View.VISIBLE);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
        // A null query asks for the unfiltered list.
        presenter.loadArtists(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.themeEnabled = true;
        // Must exist before initViews calls loadArtists; afterTextChanged still checks for null
        // because text callbacks can fire independently.
        this.presenter = new OnlineArtistOrderPresenter(getSafeContext(), this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menu.size() > 0) {
            // Takes item 0 as the search item inflated from search_menu.
            this.searchMenuItem = menu.getItem(0);
            // The double negation reads as "search bar visible and item known": when the menu is
            // prepared again while searching, the search icon stays hidden.
            if (!(binding.toolbarSearch.getRoot().getVisibility() != View.VISIBLE || this.searchMenuItem == null)) {
                this.searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected option item opens the search bar; the item id is not checked.
        showSearchBar();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideSoftInput();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public boolean onBackPressed() {
        // When the search bar is open, the first back press only closes it and is consumed; the
        // base class sees the press only when the bar was already closed.
        return hideSearchBar() || super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which reloads the list with an empty
            // query.
            binding.toolbarSearch.searchEdit.setText("");
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no section starts with that letter, so the touch is ignored.
        int position = this.adapter.findPositionByHeader(s);
        if (position != -1) {
            this.layoutManager.scrollToPositionWithOffset(position, 0);
            // Jumps to the first section or into the last five rows keep the 36dp top padding, and
            // other jumps drop it to 0. Example: with 40 rows, position 35 or later keeps the
            // padding (35 >= 40 - 5). The scroll listener puts the padding back on the next scroll
            // state change.
            if (position == 0 || position >= this.adapter.getData().size() - 5) {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), DensityUtil.dpToPx(36.0f), binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            } else {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), 0, binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable argument; both hold the same text here.
        String s2 = binding.toolbarSearch.searchEdit.getText().toString();
        if ("".equals(s2)) {
            // INVISIBLE rather than GONE, so the search field's layout does not shift when the
            // button toggles.
            binding.toolbarSearch.clearButton.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbarSearch.clearButton.setVisibility(View.VISIBLE);
        }
        if (this.presenter != null) {
            // Every edit triggers a reload, and after a clear the query is "" rather than null.
            this.presenter.loadArtists(s2);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArtistSection item = this.adapter.getData().get(position);
        // Header rows carry no artist, so clicks on them do nothing.
        if (!item.isHeader) {
            Navigator.openOnlineArtist(getActivity(), item.t);
        }
    }

    @Override
    public void showArtists(List<ArtistSection> data) {
        // The side-bar letters are rebuilt only for unfiltered results, so a search keeps the full
        // index.
        if (TextUtils.isEmpty(binding.toolbarSearch.searchEdit.getText())) {
            List index = this.presenter.getTabTitles();
            binding.sideBar.setIndex((String[]) index.toArray(new String[index.size()]));
        }
        // Replaces the whole list, so each search result shows in place of the previous data.
        this.adapter.replaceData(data);
    }

    @Override
    public void showLoadError() {
        binding.emptyView.emptyImage.setImageResource(R.drawable.ic_no_network);
        binding.commonLoading.linearContainer.setVisibility(View.GONE);
        binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // After loading, the empty view depends only on whether the adapter ended up with rows.
        setEmptyViewVisible(this.adapter.getItemCount() <= 0);
        binding.commonLoading.linearContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Clears the adapter's list in place, so the change must be announced with
        // notifyDataSetChanged.
        this.adapter.getData().clear();
        this.adapter.notifyDataSetChanged();
        binding.emptyView.emptyImage.setImageResource(R.drawable.ic_no_songs);
        binding.commonLoading.linearContainer.setVisibility(View.GONE);
        binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * No-op; initViews makes the loading view visible itself.
     */
    public void showLoading() {
    }

    private void bindListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });
        binding.toolbarSearch.searchEdit.setOnBackPressedListener(this);
        binding.sideBar.setOnTouchingLetterChangedListener(this);
        binding.toolbarSearch.searchEdit.addTextChangedListener(this);
        binding.toolbarSearch.clearButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        this.adapter = new OnlineArtistListAdapter();
        // The adapter is bound to the RecyclerView before the layout manager is set; setAdapter
        // below attaches it again.
        this.adapter.bindToRecyclerView(binding.recyclerView);
        this.adapter.disableLoadMoreIfNotFullPage();
        this.adapter.setEnableLoadMore(false);
        this.adapter.setOnItemClickListener(this);
        this.layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(this.layoutManager);
        binding.recyclerView.setAdapter(this.adapter);
        this.adapter.setEnableLoadMore(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Restore the top padding that leaves room for the sticky header
                if (recyclerView.getPaddingTop() == 0) {
                    // Any scroll after a jump that zeroed the padding restores the 36dp gap.
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtil.dpToPx(36.0f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                }
            }
        });
        this.sectionDecoration = new StickyHeaderDecoration() {
            @Override
            public String getHeaderName(int position) {
                // The decoration asks by adapter position, so it reads the header field of the row
                // at that index.
                return OnlineArtistListFragment.this.adapter.getData().get(position).header;
            }
        };
        this.sectionDecoration.setOnHeaderChangeListener(new StickyHeaderDecoration.OnHeaderChangeListener() {
            @Override
            public void onHeaderChanged(String header) {
                // Keeps the highlighted side-bar letter in step with the section pinned at the
                // top.
                binding.sideBar.setChooseText(header);
            }
        });
        binding.recyclerView.addItemDecoration(this.sectionDecoration);
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyView.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSearchBar() {
        if (binding.toolbarSearch.getRoot().getVisibility() != View.VISIBLE) {
            // Starts 100px to the right and transparent, then slides in and fades in over 200ms.
            binding.toolbarSearch.getRoot().setTranslationX(100.0f);
            binding.toolbarSearch.getRoot().setAlpha(0.0f);
            binding.toolbarSearch.getRoot().setVisibility(View.VISIBLE);
            binding.toolbarSearch.getRoot().animate().translationX(0.0f).alpha(1.0f).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
            // Opens the keyboard on the search field right away.
            showSoftInput(binding.toolbarSearch.searchEdit);
            if (this.searchMenuItem != null) {
                this.searchMenuItem.setVisible(false);
            }
            // Restores the sticky-header gap in case a side-bar jump had set the top padding to 0.
            if (binding.recyclerView.getPaddingTop() == 0) {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), DensityUtil.dpToPx(36.0f), binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            }
            // The side bar is hidden during a search, which matches showArtists not rebuilding the
            // index for filtered results.
            binding.sideBar.setVisibility(View.GONE);
        }
    }

    private boolean hideSearchBar() {
        if (binding.toolbarSearch.getRoot().getVisibility() != View.VISIBLE) {
            return false;
        }
        binding.toolbarSearch.getRoot().setVisibility(View.GONE);
        // Clearing the field reloads the unfiltered list through afterTextChanged.
        binding.toolbarSearch.searchEdit.setText("");
        hideSoftInput();
        if (this.searchMenuItem != null) {
            this.searchMenuItem.setVisible(true);
        }
        binding.sideBar.setVisibility(View.VISIBLE);
        // true tells onBackPressed that the press was used to close the search bar.
        return true;
    }
}
