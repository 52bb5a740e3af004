/*
 * Binds the header row's two tiles and routes their taps. Both tiles use bundled images; the right
 * title comes from the item's first-level type. A tap on either tile's image or title opens the
 * matching screen for the currently bound item.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import com.android.business.analytics.EventTracker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.TitleBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineTitleItem;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

/**
 * Header row with two entry tiles: the custom mix on the left and the charts' first-level type on
 * the right.
 */
public class OnlineTitleHolder extends BaseQuickHolder<OnlineTitleItem, TitleBinding> implements
        View.OnClickListener {

    public OnlineTitleHolder(TitleBinding binding) {
        super(binding);
        // Listeners are set once in the constructor, not per bind; onClick reads whatever item is
        // bound at tap time.
        binding.leftImage.setOnClickListener(this);
        binding.leftTitle.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
        binding.rightTitle.setOnClickListener(this);
    }

    @Override
    public void bind(OnlineTitleItem item, List<Object> payloads) {
        super.bind(item, payloads);
        // A bind with payloads changes nothing, since the header has no partial state.
        if (payloads.isEmpty()) {
            bind(item);
        }
    }

    @Override
    public void bind(OnlineTitleItem item) {
        super.bind(item);
        // Bundled drawables, with the disk cache set to DATA.
        ImageLoader.with(binding.leftImage).load(R.mipmap.img_custom_mix).setDiskCacheStrategy(DiskCacheStrategy.DATA).into(binding.leftImage);
        ImageLoader.with(binding.rightImage).load(R.mipmap.img_chats).setDiskCacheStrategy(DiskCacheStrategy.DATA).into(binding.rightImage);
        binding.leftTitle.setText(R.string.customized_music_playlist_des);
        binding.rightTitle.setText(item.getFirstType().getTitle());
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored.
        if (item == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_one:
            case R.id.tv_one:
                // Only the left tile logs an analytics event before opening the item's
                // second-level type.
                EventTracker.onEvent(context, "首页定制歌单");
                Navigator.openOnlineSecondType(context, item.getSecondType());
                break;
            case R.id.iv_two:
            case R.id.tv_two:
                // The right tile opens the second-level list of the bound first-level type.
                Navigator.openOnlineSecondList(context, item.getFirstType());
                break;
            default:
                break;
        }
    }
}
