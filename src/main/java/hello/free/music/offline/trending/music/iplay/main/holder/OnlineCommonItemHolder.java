/*
 * Binds one online category entry as a grid cell with a title, a cover and a play/pause button,
 * whose state is set by the base class's bindSecondType. Custom entries show a fixed description
 * and a bundled cover image, while other entries show their own title and image. A payload bind
 * refreshes only the button.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.CommonItemBinding;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class OnlineCommonItemHolder extends BaseOnlinePlayHolder<OnlineSecondType, CommonItemBinding> {

    public OnlineCommonItemHolder(CommonItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlineSecondType item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            bindSecondType(this.item, binding.playPauseButton);
        }
    }

    @Override
    public void bind(OnlineSecondType item) {
        super.bind(item);
        // Holds either a drawable resource id or the entry's image value, so one load call serves
        // both branches.
        Object cover;
        bindSecondType(this.item, binding.playPauseButton);
        if (item.isCustom()) {
            binding.titleText.setText(R.string.customized_music_playlist_des);
            // Custom entries also force the cover image visible.
            binding.coverImage.setVisibility(View.VISIBLE);
            cover = R.mipmap.img_custom_mix;
        } else {
            binding.titleText.setText(item.getTitle());
            cover = item.getImg();
        }
        ImageLoader.with(binding.getRoot().getContext())
                .load(cover)
                .apply(ImageOptions.PLAY_LIST_COVER)
                .into(binding.coverImage);
    }
}
