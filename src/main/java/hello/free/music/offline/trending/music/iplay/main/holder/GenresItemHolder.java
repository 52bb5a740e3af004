/*
 * Binds one genre tile with its title and cover. The play button is hidden once, when the holder
 * is created.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.CommonItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class GenresItemHolder extends BaseQuickHolder<GenresFirst, CommonItemBinding> {
    public GenresItemHolder(CommonItemBinding binding) {
        super(binding);

        // Done in the constructor rather than in bind, since no genre tile ever shows the button.
        binding.playPauseButton.setVisibility(View.GONE);
        binding.playPauseButton.setOnClickListener(null);
    }

    @Override
    public void bind(GenresFirst data, List<Object> payloads) {
        super.bind(data, payloads);
        // A non-empty payload, such as the 1 sent by GenresHolder, leaves the title and cover
        // untouched.
        if (payloads.isEmpty()) {
            bind(data);
        }
    }

    @Override
    public void bind(GenresFirst data) {
        super.bind(data);

        binding.titleText.setText(data.getTitle());

        ImageLoader.with(binding.getRoot().getContext())
                .load(data.getCoverUrl())
                .apply(ImageOptions.GENRES_COVER)
                .into(binding.coverImage);
    }
}
