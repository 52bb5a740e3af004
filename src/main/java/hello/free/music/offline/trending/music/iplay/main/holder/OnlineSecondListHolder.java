/*
 * Binds a second-level type tile: its title text and its image, loaded with the second-list cover
 * options.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class OnlineSecondListHolder extends BaseQuickHolder<OnlineSecondType, ArtistListBinding> {

    public OnlineSecondListHolder(ArtistListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlineSecondType item) {
        super.bind(item);
        binding.titleText.setText(this.item.getTitle());
        // Loads through the root view, tying the request to this row's view.
        ImageLoader.with(binding.getRoot())
                .load(this.item.getImg())
                .apply(ImageOptions.SECOND_LIST_COVER)
                .into(binding.coverImage);
    }
}
