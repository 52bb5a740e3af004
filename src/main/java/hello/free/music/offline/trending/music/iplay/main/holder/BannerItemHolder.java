/*
 * Binds one banner entry to its row. The cover URL is loaded into the banner image with a
 * center-crop transform, and the title is set.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.BannerItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.BannerType;

public class BannerItemHolder extends BaseQuickHolder<BannerType, BannerItemBinding> {

    public BannerItemHolder(BannerItemBinding binding) {
        super(binding);
    }

    public void onViewRecycled() {

    }

    @Override
    public void bind(BannerType data) {
        super.bind(data);

        // Center crop scales the cover to fill the image view and trims what overflows, so every
        // banner shows at the same size.
        ImageLoader.with(context)
                .load(data.getCoverUrl())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(binding.bannerImage);

        binding.bannerTitle.setText(data.getTitle());
    }
}
