/*
 * Points the adapter library's load-more footer at this app's own layout, mapping its loading,
 * failed and end states to the three child view ids in that layout.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * The paging row of the app's lists: a spinner while loading, a retry text after a failure and an
 * end text.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.listsa_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.listsa_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.listsa_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.listsa_load_more_end;
    }
}
