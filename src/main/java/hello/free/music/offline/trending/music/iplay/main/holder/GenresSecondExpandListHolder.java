package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBinding;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;

import java.util.List;

/**
 * Genre playlist row whose play button reflects the playlist that is playing now.
 */
public class GenresSecondExpandListHolder extends BaseOnlinePlayHolder<GenresPlayList, SecondExpandListBinding> {
    public GenresSecondExpandListHolder(SecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bindPayload(GenresPlayList data, List<Object> payloads) {
        super.bindPayload(data, payloads);
        // A payload update only refreshes the play button, using the data kept from the last full
        // bind.
        if (payloads.isEmpty()) {
            bind(data);
        } else {
            bindCover(this.data.getPlayingListId(), binding.ibPlay);
        }
    }

    @Override
    public void bind(GenresPlayList data) {
        super.bind(data);
        binding.ivArrow.setVisibility(View.VISIBLE);
        binding.tvCount.setText(context.getString(R.string.play_list_count, data.getCount()));
        binding.tvTitle.setText(data.getTitle());

        // The button state depends on stored preferences, so it is recomputed on every bind.
        bindCover(data.getPlayingListId(), binding.ibPlay);

        ImageLoader.with(binding.ivCover)
                .load(data.getDisPlayCover())
                .into(binding.ivCover);
    }
}
