/*
 * Binds one GenresFirst item into an artist-list row. The item's title goes into the title text,
 * and its cover URL is loaded into the cover image with the shared cover image options.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class GenresSecondListHolder extends BaseQuickHolder<GenresFirst, ArtistListBinding> {

    public GenresSecondListHolder(ArtistListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresFirst item) {
        super.bind(item);
        // Reads the holder's item field rather than the parameter, so this line must come after
        // super.bind(item).
        binding.titleText.setText(this.item.getTitle());
        ImageLoader.with(binding.getRoot())
                .load(this.item.getCoverUrl())
                .apply(ImageOptions.COVER)
                .into(binding.coverImage);
    }
}
