/*
 * Supplies the pages of an endlessly looping banner carousel, mapping each pager position onto the
 * banner list by remainder. Page holders are pooled, so a destroyed page's holder is reused by the
 * next page that is created. Every page routes its touches back to the adapter, which stops the
 * shared banner timer over the event bus while a finger is down and restarts it on release. A tap
 * opens the banner's playlist and reports a statistics event for the banner's slot.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.a.a.EventBusManager;
import com.android.business.statistics.StatisticsReporter;

import hello.free.music.offline.trending.music.iplay.binding.BannerItemBinding;
import hello.free.music.offline.trending.music.iplay.data.BannerType;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.main.holder.BannerItemHolder;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<BannerType> banners;
    /**
     * Pool of holders from destroyed pages; instantiateItem takes from it first and only inflates
     * a new layout when the pool is empty.
     */
    private Queue<BannerItemHolder> recycledHolders;

    private boolean autoScroll = true;

    public BannerPagerAdapter(List<BannerType> banners) {
        this.banners = banners;
        recycledHolders = new ArrayDeque<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerItemHolder holder = recycledHolders.poll();

        if (holder == null) {
            holder = new BannerItemHolder(
                    BannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false)
            );
        }

        // The tag lets destroyItem get the holder back from the bare view it receives.
        holder.itemView.setTag(holder);

        // Wraps the huge pager position onto the list, e.g. position 7 with 3 banners gives index
        // 1; the list must not be empty, since remainder by zero throws ArithmeticException.
        final int index = position % banners.size();
        final BannerType banner = banners.get(index);
        holder.itemView.setOnTouchListener(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openPlayList(view.getContext(), banner);
                reportBannerClick(index);
            }
        });
        holder.bind(banner);
        container.addView(holder.itemView);
        // The view itself is the page key, which isViewFromObject checks by identity.
        return holder.itemView;
    }

    /**
     * Indexes 0, 1 and 2 pick the event names ending in _1, _2 and _3; any other index keeps the
     * _1 default.
     */
    private void reportBannerClick(final int index) {
        String eventName = "轮播Banner_1";
        switch (index){
            case 0:
                eventName = "轮播Banner_1";
                break;
            case 1:
                eventName = "轮播Banner_2";
                break;
            case 2:
                eventName = "轮播Banner_3";
                break;

        }
        StatisticsReporter.reportEvent(AppContextHolder.getAppContext(),eventName);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            BannerItemHolder holder = (BannerItemHolder) view.getTag();
            holder.onViewRecycled();
            // The holder is reset before pooling so a reused page starts without the old banner's
            // state.
            recycledHolders.add(holder);
        }
    }

    @Override
    public int getCount() {
        // Effectively endless so the banners can loop; positions wrap by the list size.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stop the banner timer while a finger is down, restart it on release or cancel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScroll = false;
                EventBusManager.getInstance().postEvent("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBusManager.getInstance().postEvent("START_ONLINE_BANNER_TIMER");
                autoScroll = true;
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still fires on
        // release.
        return false;
    }

    /**
     * False only between a touch-down and its release or cancel on a page.
     */
    public boolean isAutoScrolling() {
        return autoScroll;
    }
}
