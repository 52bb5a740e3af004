/*
 * Pairs a tab title with the fragment shown under it; both public fields are set by the
 * constructor.
 */
package hello.free.music.offline.trending.music.iplay.search.model2;

import android.support.v4.app.Fragment;

public class SearchTab {
    public String title;
    public Fragment fragment;

    public SearchTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
