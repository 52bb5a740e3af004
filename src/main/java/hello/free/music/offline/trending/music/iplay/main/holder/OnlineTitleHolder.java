package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import com.android.business.analytics.EventTracker;
import com.bumptech.glide.c.b.i;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.TitleBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineTitleType;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

/**
 * Header row with two entry tiles: the custom mix on the left and the item's second category on
 * the right.
 */
public class OnlineTitleHolder extends BaseQuickHolder<OnlineTitleType, TitleBinding> implements
        View.OnClickListener {

    public OnlineTitleHolder(TitleBinding binding) {
        super(binding);
        binding.leftImage.setOnClickListener(this);
        binding.leftTitle.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
        binding.rightTitle.setOnClickListener(this);
    }

    @Override
    public void bindPayloads(OnlineTitleType item, List<Object> payloads) {
        super.bindPayloads(item, payloads);
        // Only a full rebind redraws; payload updates leave the fixed images and titles alone.
        if (payloads.isEmpty()) {
            bind(item);
        }
    }

    @Override
    public void bind(OnlineTitleType item) {
        super.bind(item);
        // Bundled images use a fixed disk cache strategy.
        ImageLoader.with(binding.leftImage).load(R.mipmap.img_custom_mix).diskCacheStrategy(i.c).into(binding.leftImage);
        ImageLoader.with(binding.rightImage).load(R.mipmap.img_chats).diskCacheStrategy(i.c).into(binding.rightImage);
        binding.leftTitle.setText(R.string.customized_music_playlist_des);
        binding.rightTitle.setText(item.getSecond().getTitle());
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive before the first bind.
        if (item == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_one:
            case R.id.tv_one:
                EventTracker.onEvent(context, "首页定制歌单");
                Navigator.openSecondType(context, item.getFirst());
                break;
            case R.id.iv_two:
            case R.id.tv_two:
                Navigator.openSecondType(context, item.getSecond());
                break;
            default:
                break;
        }
    }
}
