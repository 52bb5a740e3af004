/*
 * Runs a looping banner pager with a row of indicator dots. The pager adapter and the dots are
 * created on the first full bind only, and later full binds leave them as they are. A bind
 * carrying any payload instead advances the pager by one page. Each page selection maps the pager
 * position back onto a banner index to light the matching dot.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.BannerBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.BannerUIType;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.main.adapter.BannerPagerAdapter;

import java.util.List;

public class OnlineBannerHolder extends BaseQuickHolder<BannerUIType, BannerBinding>
        implements ViewPager.OnPageChangeListener {

    /**
     * Created on the first full bind. advancePage and payload binds depend on it, so a full bind
     * must run first.
     */
    private BannerPagerAdapter bannerAdapter;

    public OnlineBannerHolder(BannerBinding binding) {
        super(binding);
    }

    @Override
    public void bind(BannerUIType item, List<Object> payloads) {
        // Any non-empty payload only advances the page, so a full bind happens only when the
        // payloads are null or empty.
        if (payloads != null && !payloads.isEmpty()) {
            advancePage();
        } else {
            super.bind(item, payloads);
        }
    }

    @Override
    public void bind(BannerUIType item) {
        super.bind(item);
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(item.getData());
            binding.viewPager.setAdapter(bannerAdapter);
            binding.viewPager.addOnPageChangeListener(this);
            // Starts at a large multiple of the banner count so that the position modulo the count
            // is banner 0. With 5 banners the start is 5000, and 5000 % 5 = 0.
            binding.viewPager.setCurrentItem(item.getData().size() * 1000);
            // Dots are built after setCurrentItem, so the dot for the starting page is the one
            // selected.
            buildDots();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the pager position to a banner index. For example, page 5003 with 5 banners selects
        // dot 3.
        selectDot(position % item.getData().size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void advancePage() {
        // Does nothing unless the adapter reports auto-scrolling, or when there are no banners.
        if (!bannerAdapter.isAutoScrolling()) {
            return;
        }
        if (item.getData().size() <= 0) {
            return;
        }
        int position = binding.viewPager.getCurrentItem() + 1;
        // Wraps to page 0 once the next position would pass the adapter's last page.
        if (position >= bannerAdapter.getCount()) {
            position = 0;
        }
        binding.viewPager.setCurrentItem(position);
    }

    private void buildDots() {
        binding.dotContainer.removeAllViews();
        int count = item.getData().size();
        int currentItem = binding.viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            // 8dp is used both as the dot's width and height and as the gap to its right.
            int margin = DensityUtil.dpToPx(8);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(margin, margin);
            param.rightMargin = margin;
            dot.setBackgroundResource(R.drawable.common_white_dot_selector);
            binding.dotContainer.addView(dot, param);
            // Uses the same modulo mapping as onPageSelected, so the dot for the current page
            // starts out selected.
            dot.setSelected(currentItem % count == i);
        }
    }

    private void selectDot(int index) {
        int childSize = binding.dotContainer.getChildCount();
        // Without dots there is nothing to update.
        if (childSize <= 0) {
            return;
        }
        for (int i = 0; i < childSize; i++) {
            View child = binding.dotContainer.getChildAt(i);
            child.setSelected(index == i);
        }
    }
}
