/*
 * Serves pager pages straight from a list of FragmentTab: the count, each page's fragment and its
 * title all come from the same index in that list.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of titled fragment tabs.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so the caller's later edits to the list show through here.
     */
    private final List<FragmentTab> tabs;

    public FragmentTabAdapter(FragmentManager fm, List<FragmentTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
