/*
 * Hosts two search result tabs, music and playlists, for one source chosen by the KEY_IS_YOUTUBE
 * argument. The first initViews looks up each result fragment with findFragment and creates one
 * only when none is found. It then wires each fragment to a presenter backed by the matching
 * source, and places both in a view pager with a tab strip. The tabs list marks that this setup
 * has run, so later calls only reread the flag.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.os.Bundle;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.TabPagerBinding2;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.search.adapter.SearchPagerAdapter;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchTab;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.SoundCloudMusicSource;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.SoundCloudPlaylistSource;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.YouTubeMusicSource;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.YouTubePlaylistSource;
import hello.free.music.offline.trending.music.iplay.search.presenter.MusicPresenter;
import hello.free.music.offline.trending.music.iplay.search.presenter.PlayListPresenter;

import java.util.ArrayList;

public class SearchResultFragment extends BaseFragment<TabPagerBinding2> {
    /**
     * Null until the first initViews. Once set, the tab setup is skipped.
     */
    private ArrayList<SearchTab> tabs;

    /**
     * Stays false when there are no arguments, which selects the SoundCloud sources.
     */
    protected boolean isYoutube;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    public static SearchResultFragment newInstance(boolean isYoutube) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            isYoutube = getArguments().getBoolean("KEY_IS_YOUTUBE");
        }
        if (tabs == null) {
            tabs = new ArrayList<>();

            // A fragment that is found is reused as it is, but it still gets a new presenter
            // below.
            SearchMusicResultFragment musicResultFragment = findFragment(SearchMusicResultFragment.class);
            if (musicResultFragment == null) {
                musicResultFragment = SearchMusicResultFragment.newInstance(isYoutube);
            }

            // Presenters attach themselves to the view they are given
            if (isYoutube) {
                new MusicPresenter(new YouTubeMusicSource(), musicResultFragment);
            } else {
                new MusicPresenter(new SoundCloudMusicSource(), musicResultFragment);
            }

            SearchPlayListResultFragment playListResultFragment = findFragment(SearchPlayListResultFragment.class);
            if (playListResultFragment == null) {
                playListResultFragment = SearchPlayListResultFragment.newInstance(isYoutube);
            }

            if (isYoutube) {
                new PlayListPresenter(new YouTubePlaylistSource(), playListResultFragment);
            } else {
                new PlayListPresenter(new SoundCloudPlaylistSource(), playListResultFragment);
            }

            // The order of these adds sets the tab order: music results first, playlists second.
            tabs.add(new SearchTab(getString(R.string.play_list_tab_local), musicResultFragment));
            tabs.add(new SearchTab(getString(R.string.play_list), playListResultFragment));

            // The child fragment manager makes both result fragments children of this fragment.
            SearchPagerAdapter adapter = new SearchPagerAdapter(getChildFragmentManager(), tabs);
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }
}
