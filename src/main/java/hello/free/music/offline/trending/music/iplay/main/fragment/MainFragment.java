/*
 * Hosts the main tabbed screen in a ViewPager with four tabs, in the order home, search
 * recommendations, library and me. Each tab reuses a fragment that findFragment returns and
 * creates a new one otherwise. The search tab also gets a SearchRecommendPresenter built with that
 * fragment. MainActivity is required as host: it listens to page changes and is told to expand the
 * player whenever this fragment is hidden. selectTab and getCurrentTab guard against a missing
 * binding so callers can use them before the views exist.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.NoSlideViewPagerBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.FragmentTab;
import hello.free.music.offline.trending.music.iplay.base.FragmentTabAdapter;
import hello.free.music.offline.trending.music.iplay.e.ToggleState;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.SearchItemBuilderImpl;
import hello.free.music.offline.trending.music.iplay.search.fragment.SearchRecommendFragment;
import hello.free.music.offline.trending.music.iplay.search.presenter.SearchRecommendPresenter;

import java.util.ArrayList;

public class MainFragment extends BaseFragment<NoSlideViewPagerBaseBinding> {

        private MainActivity activity;

        /**
         * The launching intent is stored as a Parcelable under "FRAGMENT_INTENT" in the fragment
         * arguments.
         */
        public static MainFragment newInstance(Intent intent) {
            MainFragment fragment = new MainFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("FRAGMENT_INTENT", intent);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The cast throws when the host is another activity, and a null host is turned into a
            // RuntimeException here. Later methods rely on this field being set.
            activity = (MainActivity) getActivity();
            if (activity == null) {
                throw new RuntimeException("MainFragment only added to MainActivity");
            }
        }

        @Override
        protected void initViews() {
            setupTabs();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Hiding this fragment marks the player as expanded, and showing it marks the player
            // as collapsed. The same flag is posted as a ToggleState event.
            activity.setPlayerExpanded(hidden);
            EventBusManager.getInstance().postEvent(new ToggleState(hidden));
        }

        private void setupTabs() {
            ArrayList<FragmentTab> tabs = new ArrayList<>();

            HomeFragment home = findFragment(HomeFragment.class);
            if (home == null) {
                home = new HomeFragment();
            }
            tabs.add(new FragmentTab(getString(R.string.main_tab_home), home));

            SearchRecommendFragment searchRecommendFragment = findFragment(SearchRecommendFragment.class);
            if (searchRecommendFragment == null) {
                searchRecommendFragment = new SearchRecommendFragment();
            }
            // The presenter is built with the search fragment as its view, and no reference to it
            // is kept here.
            new SearchRecommendPresenter(new SearchItemBuilderImpl(), searchRecommendFragment);
            tabs.add(new FragmentTab(getString(R.string.main_tab_search), searchRecommendFragment));

            LibraryFragment library = findFragment(LibraryFragment.class);
            if (library == null) {
                library = new LibraryFragment();
            }
            tabs.add(new FragmentTab(getString(R.string.main_tab_library), library));

            MeFragment me = findFragment(MeFragment.class);
            if (me == null) {
                me = new MeFragment();
            }
            tabs.add(new FragmentTab(getString(R.string.main_tab_me), me));

            // The order of the tabs list fixes the indices used by selectTab and getCurrentTab: 0
            // is home, 1 search, 2 library and 3 me.
            FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), tabs);
            binding.pager.setAdapter(adapter);
            binding.pager.addOnPageChangeListener(activity);
        }

        public void selectTab(int tab) {
            if (binding == null || binding.pager == null) {
                return;
            }
            // The pager jumps to the tab without a smooth scroll, and does nothing when that tab
            // is already showing.
            if (binding.pager.getCurrentItem() != tab) {
                binding.pager.setCurrentItem(tab, false);
            }
        }

        public int getCurrentTab() {
            // Returns 0, the home tab, while the binding or pager does not exist yet.
            if (binding == null || binding.pager == null) {
                return 0;
            }
            return binding.pager.getCurrentItem();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_main;
        }
}
