/*
 * Feeds a ViewPager from a list of SearchTab entries. Each page takes its fragment and its title
 * from the tab at the same position.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import hello.free.music.offline.trending.music.iplay.search.model2.SearchTab;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<SearchTab> pages;

    public SearchPagerAdapter(FragmentManager fm, List<SearchTab> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager does not ask for any position. getItem has no
        // null check of its own.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages == null ? "" : pages.get(position).title;
    }
}
