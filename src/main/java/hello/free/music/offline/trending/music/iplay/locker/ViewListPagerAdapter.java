/*
 * Pager adapter whose pages are a fixed list of ready-made views. setViews fills the list, and the
 * pager then adds and removes those same view objects by position.
 */
package hello.free.music.offline.trending.music.iplay.locker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the caller's
     * list are not seen here.
     */
    public void setViews(List<View> list) {
        views.clear();
        views.addAll(list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view is also used as the page key, which is what lets isViewFromObject compare
        // by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position in the current list, not through the passed key.
        container.removeView(views.get(position));
    }
}
