/*
 * Binds one online artist as a grid cell with its name, its cover image, and a play/pause button.
 * The button's selected state shows whether this artist's list is playing. A full bind loads the
 * cover and the name. A bind carrying payloads only refreshes the button state and does not reload
 * the image.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.ArtistItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.List;

public class OnlineArtistItemHolder extends BaseQuickHolder<OnlineArtist, ArtistItemBinding> {

    public OnlineArtistItemHolder(ArtistItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlineArtist item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updateState();
        }
    }

    @Override
    public void bind(OnlineArtist item) {
        super.bind(item);
        // Runs before the image request, so the button reflects playback state even while the
        // cover is still loading.
        updateState();
        ImageLoader.with(binding.getRoot().getContext())
                .load(item.getCoverUrl())
                .apply(ImageOptions.ARTIST_COVER)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once the cover is ready, the background color is cleared, since 0 is
                        // fully transparent. On failure the background is left as it is.
                        binding.coverImage.setBackgroundColor(0);
                        // Returning false lets the image loader still place the drawable into the
                        // target view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(binding.coverImage);
        binding.titleText.setText(item.getName());
    }

    private void updateState() {
        // The button is hidden whenever an external player is used.
        binding.playPauseButton.setVisibility(MusicUtils.useExternalPlayer()?View.GONE:View.VISIBLE);
        // Selected only if the stored playing-list id equals this artist's playing-list id and
        // playback is active, so the button of a paused artist stays unselected.
        boolean selected = TextUtils.equals(AppPreferences.getPlayingListId(), item.getPlayingListId());
        binding.playPauseButton.setSelected(selected && PlayerPopupManager.getInstance().isPlaybackActive());
        // Re-registered on every state refresh so that the adapter's child-click listener receives
        // play/pause taps.
        addOnClickListener(binding.playPauseButton.getId());
    }
}
