/*
 * Builds a two-tab pager for the library page. The first tab is always the personal library, and
 * the second is the offline page when downloads are enabled or the local music page otherwise.
 * Existing child fragments are looked up by class before new ones are made, so a rebuild reuses
 * them. A BandUtils event jumps to the second tab, and a DisabledState event rebuilds the tabs
 * once while the local music fallback is showing.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.view.View;

import com.android.business.stats.StatsReporter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.AbstractTabPagerBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.FragmentTab;
import hello.free.music.offline.trending.music.iplay.base.FragmentTabAdapter;
import hello.free.music.offline.trending.music.iplay.e.BandUtils;
import hello.free.music.offline.trending.music.iplay.e.DisabledState;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地音乐的Page
 */
public class LibraryFragment extends BaseFragment<AbstractTabPagerBinding> {
    //第二页当前显示的是本地音乐而不是离线页面
    private boolean isOfflineFallback = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        MyLibraryFragment myLibraryFragment;
        ArrayList<FragmentTab> fragmentTabs = new ArrayList<>();
        // findChildFragment returns an already attached instance if there is one, so a rebuild
        // does not stack a second copy in the child fragment manager.
        fragmentTabs.add(new FragmentTab(getString(R.string.main_library_tab_my_library), (myLibraryFragment = findChildFragment(MyLibraryFragment.class)) == null ? new MyLibraryFragment() : myLibraryFragment));
        // The preference is read each time initViews runs, and the second tab is chosen from it at
        // that moment.
        if (AppPreferences.isDownloadEnabled()) {
            OfflineFragment offlineFragment;
            fragmentTabs.add(new FragmentTab(getString(R.string.main_library_tab_offline), (offlineFragment = findChildFragment(OfflineFragment.class)) == null ? new OfflineFragment() : offlineFragment));
        } else {
            isOfflineFallback = true;
            LocalMusicFragment localMusicFragment;
            fragmentTabs.add(new FragmentTab(getString(R.string.main_library_tab_offline), (localMusicFragment = findChildFragment(LocalMusicFragment.class)) == null ? new LocalMusicFragment() : localMusicFragment));
        }

        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragmentTabs);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BandUtils event) {
        // Index 1 is always the second tab, whichever fragment fills it.
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    protected View getRootView() {
        return binding.title;
    }

    @Subscribe
    public void onEvent(DisabledState event) {
        if (isAdded()) {
            //当前为本地音乐，那么重新创建页面
            if (isOfflineFallback) {
                // The current page index is kept so the user stays on the same tab after the
                // adapter is replaced.
                int position = binding.viewPager.getCurrentItem();
                //再次进行页码刷新
                initViews();
                //设置当前位置
                binding.viewPager.setCurrentItem(position);
                // initViews reruns the preference check, and the flag is then cleared in either
                // case, so later DisabledState events do not rebuild the tabs again.
                isOfflineFallback = false;
            }
        }
    }

    /**
     * 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A stats event is reported each time the page becomes visible to the user.
        if (isVisibleToUser) {
            //进入Offline页面
            StatsReporter.report(getSafeContext(), "\u8fdb\u5165offline\u9875\u7684\u6b21\u6570");
        }
    }
}
