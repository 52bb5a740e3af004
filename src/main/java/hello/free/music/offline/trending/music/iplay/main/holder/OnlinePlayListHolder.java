/*
 * Binds one online play list row: cover, name, song count, menu button and play button. The row
 * with the local custom-service id uses a bundled cover; others load their display cover. The song
 * count is shown from the item when it is known and was updated within the last day; otherwise it
 * is fetched through OnlinePlayListLoader and written back into the item. A bind with payloads
 * only refreshes the play button's selected state.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.PlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.playlist.PlayListLoader;
import hello.free.music.offline.trending.music.iplay.playlist.OnlinePlayListLoader;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OnlinePlayListHolder extends BaseQuickHolder<OnlinePlayList, PlayListItemBinding> {

    /**
     * Created on the first stale count and reused for later fetches by this holder.
     */
    private PlayListLoader playListLoader;

    public OnlinePlayListHolder(PlayListItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlinePlayList item, List<Object> payloads) {
        super.bind(item, payloads);
        // An empty payload list means a full rebind; any payload is treated as a playback-state
        // change.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updateSelection();
        }
    }

    @Override
    public void bind(OnlinePlayList item) {
        super.bind(item);
        // The custom mix entry has no remote cover, so a bundled drawable is used.
        if (TextUtils.equals(item.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            ImageLoader.with(context).load(R.mipmap.img_custom_mix)
                    .apply(ImageOptions.PLAY_LIST_COVER)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);
        } else {
            ImageLoader.with(context).load(item.getDisPlayCover())
                    .apply(ImageOptions.PLAY_LIST_COVER)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);

        }
        binding.nameText.setText(item.getDisPlayName());
        binding.countText.setVisibility(View.VISIBLE);
        updateCount(item);
        binding.menuButton.setVisibility(View.VISIBLE);
        // Registers the menu and play buttons as child clicks, so taps reach the adapter's
        // child-click listener.
        addOnClickListener(binding.menuButton.getId());
        addOnClickListener(binding.playButton.getId());
        binding.playButton.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
    }

    /**
     * For example, count 12 updated 3 hours ago shows 12 right away. Count -1, or an update 25
     * hours ago, clears the text and fetches the count. Math.abs also treats an update time up to
     * a day in the future as fresh.
     */
    private void updateCount(OnlinePlayList item) {
        int count = item.getMusicCount();
        long time = item.getUpdateTime();
        if (count != -1 && Math.abs(System.currentTimeMillis() - time) < TimeUnit.DAYS.toMillis(1)) {
            binding.countText.setText(context.getString(R.string.play_list_count, count));
        } else {
            binding.countText.setText("");
            if (playListLoader == null) {
                playListLoader = new OnlinePlayListLoader();
            }
            playListLoader.loadPlayList(item).subscribe(new ListDataCallback<OnlinePlayList>() {
                @Override
                public void onNext(OnlinePlayList playList) {
                    super.onNext(playList);
                    // The holder may have been rebound to another play list while the fetch ran.
                    // The equality check keeps a late result from landing on the wrong row.
                    if (OnlinePlayListHolder.this.item.equals(playList)) {
                        // Caches the fetched count on the item; its update time is left unchanged.
                        OnlinePlayListHolder.this.item.setMusicCount(playList.getMusicCount());
                        binding.countText.setText(context.getString(R.string.play_list_count, playList.getMusicCount()));
                    }
                }
            });
        }
        updateSelection();
    }

    /**
     * Selected only when this list is the stored playing list and playback is active.
     */
    private void updateSelection() {
        boolean selected = TextUtils.equals(AppPreferences.getPlayingListId(), item.getPlayingListId()) &&
                PlayerPopupManager.getInstance().isPlaybackActive();
        binding.playButton.setSelected(selected);
    }
}
