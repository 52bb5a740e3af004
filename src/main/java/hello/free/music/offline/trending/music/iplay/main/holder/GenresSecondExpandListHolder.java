/*
 * Binds one genre play-list row with its preview, track count, title and cover. The play button's
 * visibility and state come from bindCover, matched by the row's playing-list id.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBinding;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;

import java.util.List;

public class GenresSecondExpandListHolder extends BaseOnlinePlayHolder<GenresPlayList, SecondExpandListBinding> {
    public GenresSecondExpandListHolder(SecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresPlayList data, List<Object> payloads) {
        super.bind(data, payloads);
        if (payloads.isEmpty()) {
            bind(data);
        } else {
            // A payload bind refreshes only the play button, using the held item's playing-list
            // id, and leaves the text and cover as they are.
            bindCover(this.item.getPlayingListId(), binding.playPauseButton);
        }
    }

    @Override
    public void bind(GenresPlayList data) {
        super.bind(data);
        binding.previewImage.setVisibility(View.VISIBLE);
        // The count is put into the play_list_count string resource.
        binding.countText.setText(context.getString(R.string.play_list_count, data.getCount()));
        binding.titleText.setText(data.getTitle());

        bindCover(data.getPlayingListId(), binding.playPauseButton);

        ImageLoader.with(binding.coverImage)
                .load(data.getDisPlayCover())
                .into(binding.coverImage);
    }
}
