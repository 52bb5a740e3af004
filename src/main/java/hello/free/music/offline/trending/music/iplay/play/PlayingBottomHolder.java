/*
 * Row holder for the playing queue. bind shows the song title and registers the remove icon for
 * child clicks; updatePlayingIndicator, which the adapter calls right after bind, marks the
 * playing row.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.PlayingBottomBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class PlayingBottomHolder extends BaseQuickHolder<Music, PlayingBottomBinding> {

    public PlayingBottomHolder(PlayingBottomBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music item) {
        super.bind(item);
        binding.titleText.setText(item.getShowTitle());
        // Registering the remove icon sends its taps to the adapter's item-child-click listener
        // together with the row position.
        addOnClickListener(binding.removeImage.getId());
    }

    public void updatePlayingIndicator(boolean isPlaying, boolean animate) {
        // The title's selected state follows isPlaying, so the playing row is marked even when it
        // is not animating.
        binding.titleText.setSelected(isPlaying);
        if (isPlaying) {
            // A drawable is fetched on every bind and started only when animate is true, so a
            // paused current song shows a still frame.
            AnimationDrawable animDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.anim_playing);
            binding.animImage.setImageDrawable(animDrawable);
            if (animate) {
                animDrawable.start();
            }
            binding.animImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they are playing.
            binding.animImage.setVisibility(View.INVISIBLE);
        }
    }
}
