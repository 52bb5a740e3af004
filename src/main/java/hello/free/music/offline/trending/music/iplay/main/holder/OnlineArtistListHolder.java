/*
 * Binds one row of a sectioned artist list, which is either a header or an artist. Header rows
 * show only the header text, in larger dimmed type. Artist rows show the artist name in white with
 * its cover. Text size, color and cover visibility are set in both branches, so a recycled view
 * that switches kind does not keep the other kind's look.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.ArtistSection;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class OnlineArtistListHolder extends BaseQuickHolder<ArtistSection, ArtistListBinding> {

    public OnlineArtistListHolder(ArtistListBinding binding) {
        super(binding);
        // Sets the left and right padding to 24dp and keeps the layout's existing top and bottom
        // padding.
        itemView.setPadding(DensityUtil.dpToPx(24), itemView.getPaddingTop(), DensityUtil.dpToPx(24),
                itemView.getPaddingBottom());
    }

    @Override
    public void bind(ArtistSection item) {
        super.bind(item);
        if (item.isHeader) {
            binding.titleText.setText(item.header);
            binding.coverImage.setVisibility(View.GONE);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white_56p_color));
        } else {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 0xffffffff is opaque white, which replaces the header's dimmed color on artist rows.
            binding.titleText.setTextColor(0xffffffff);
            binding.coverImage.setVisibility(View.VISIBLE);
            binding.titleText.setText(this.item.t.getName());
            ImageLoader.with(binding.getRoot())
                    .load(this.item.t.getCoverUrl())
                    .apply(ImageOptions.COVER)
                    .into(binding.coverImage);
        }
    }
}
