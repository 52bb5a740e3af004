/*
 * Shows the fixed local-music entry in a playlist list: a local-music flag icon, a fixed title,
 * the number of local songs, and a play button. The play button's selected state shows whether the
 * local list is the one playing. A full bind sets all of this up, while a bind carrying payloads
 * only refreshes the play button's selected state. The song count is loaded in the background
 * through an Rx subscription, which the holder keeps so that the next count load can cancel the
 * previous one.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.SystemPlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.List;

public class LocalPlayListHolder extends BasePlayListHolder<MultiItemEntity, SystemPlayListItemBinding> {


    /**
     * Pending song-count load, kept so that a newer load can unsubscribe it before its result
     * overwrites the newer count.
     */
    private Subscription subscription;

    public LocalPlayListHolder(SystemPlayListItemBinding binding, int depth) {
        super(binding, depth);
    }

    @Override
    public void bind(MultiItemEntity item, List<Object> payloads) {
        super.bind(item, payloads);
        // An empty payload list means a full bind. Any payload only refreshes the play button
        // selection and skips the count reload.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updateSelection();
        }
    }

    @Override
    public void bind(MultiItemEntity item) {
        super.bind(item);
        binding.flagImage.setImageResource(R.drawable.ic_local_music);
        // The depth given at construction picks the play button style. Depth 1 shows a check icon
        // with no background, depth 2 hides the button, and any other depth registers it for the
        // adapter's child-click callback.
        if (depth == 1) {
            binding.playButton.setBackground(null);
            binding.playButton.setImageResource(R.drawable.ic_all_right);
        } else if (depth == 2) {
            binding.playButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }
        // This runs after the depth branch, so its visibility wins. The button is hidden whenever
        // an external player is used and made visible otherwise, depth 2 included.
        binding.playButton.setVisibility(MusicUtils.useExternalPlayer()?View.GONE:View.VISIBLE);
        binding.titleText.setText(R.string.play_list_local_music);
        loadSongCount();
        updateSelection();
    }


    private void updateSelection() {
        // Selected only when the stored playing-list id equals the local list's constant id and
        // playback is active.
        boolean selected = TextUtils.equals(AppPreferences.getPlayingListId(),
                "LOCAL_PLAY_LIST_ID") && PlayerPopupManager.getInstance().isPlaybackActive();
        binding.playButton.setSelected(selected);
    }

    private void loadSongCount() {
        // Cancels an earlier load that is still running, so a rebound holder does not receive a
        // stale count.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The load is subscribed on the io scheduler and its result is delivered on the main
        // thread, where the text view can be touched.
        subscription = MusicUtils.loadLocalMusics("LOCAL_PLAY_LIST_ID")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        // A null list is shown as a count of 0.
                        binding.countText.setText(context.getString(R.string.play_list_count,
                                list == null ? 0 : list.size()));
                    }
                });
    }


}
