/*
 * An immutable pair of tab title and fragment; both fields are final and set only in the
 * constructor.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.support.v4.app.Fragment;

/**
 * One page of a tab pager: its title and fragment.
 */
public class FragmentTab {
    public final String title;
    public final Fragment fragment;

    public FragmentTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
