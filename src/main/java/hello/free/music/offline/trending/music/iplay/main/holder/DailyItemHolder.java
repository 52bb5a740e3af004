/*
 * Binds one song row from a whole list of music, choosing the song by the holder's position. It
 * loads the cover and sets the title and artist. The like button is shown only when downloads are
 * enabled and is selected for downloaded songs. The favorite button is selected when DataManager
 * already holds the song. The row is activated when it is the song now playing from this list.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.DailyItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class DailyItemHolder extends BaseQuickHolder<List<Music>, DailyItemBinding> {
    public DailyItemHolder(DailyItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(List<Music> data, List<Object> payloads) {
        super.bind(data, payloads);
    }

    @Override
    public void bind(List<Music> data) {
        super.bind(data);
        // The layout position is the row being bound; the adapter position is NO_POSITION (-1)
        // while a data-set change is pending.
        Music music = data.get(getLayoutPosition());

        ImageLoader.with(binding.getRoot().getContext())
                .load(music.getCoverPath())
                .apply(ImageOptions.DEFAULT_COVER)
                .into(binding.coverImage);

        // When downloads are disabled the button is GONE, but its click is still registered below.
        binding.likeButton.setVisibility(AppPreferences.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        binding.likeButton.setSelected(music.isDownloaded());

        binding.titleText.setText(music.getShowTitle());
        binding.favoriteButton.setSelected(DataManager.getInstance().containsMusic(music));
        binding.artistText.setText(music.getArtistName());

        // These child clicks go to the adapter's child-click listener, which tells the buttons
        // apart by view id.
        addOnClickListener(binding.likeButton.getId());
        addOnClickListener(binding.menuButton.getId());
        addOnClickListener(binding.favoriteButton.getId());

        // Both ids must match. The same song played from another list does not activate this row.
        boolean isActive = TextUtils.equals(music.getPlayingListId(), AppPreferences.getPlayingListId())
                && TextUtils.equals(AppPreferences.getMusicPrimaryKey(), music.getPrimarykey());
        itemView.setActivated(isActive);
    }
}
