/*
 * Binds one local playlist row: icon, name, song count and a play button that shows as selected
 * while this list is playing. The button's look depends on the row's depth and the external-player
 * setting. The download list takes its count straight from the download engine, while other lists
 * are counted on an io thread. Payload binds only refresh the selected state.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.callback.ListDataCallback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.SystemPlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.List;

public class SystemPlayListHolder extends BasePlayListHolder<PlayList, SystemPlayListItemBinding> {

    /**
     * Kept so a count query still running when the row is rebound can be cancelled first.
     */
    private Subscription countSubscription;

    public SystemPlayListHolder(SystemPlayListItemBinding binding, int depth) {
        super(binding, depth);
    }

    @Override
    public void bind(PlayList item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updateSelectedState();
        }
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);

        // Depth 1 turns the button into an arrow, depth 2 hides it, and other depths make it a
        // child-click target. Visibility is then set from the external player setting, and the
        // button stays hidden at depth 2.
        if (depth == 1) {
            binding.playButton.setBackground(null);
            binding.playButton.setImageResource(R.drawable.ic_all_right);
        } else if (depth == 2) {
            binding.playButton.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }

        binding.playButton.setVisibility(depth == 2 || MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);

        // The item must also implement ILocalPlayList, or this cast throws.
        binding.flagImage.setImageResource(MusicUtils.getPlayListIcon((ILocalPlayList) item));
        binding.titleText.setText(item.getDisPlayName());

        // The download list's count is read right away; every other type gets its count later from
        // the background query.
        if (item.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            binding.countText.setText(context.getString(R.string.integer, MusicDownloadEngine.getInstance().getDownloadedCount()));
        } else {
            loadPlayMusicCount(item);
        }

        updateSelectedState();
    }

    private void loadPlayMusicCount(final PlayList playList) {
        // Drops a pending query so a slower result for an earlier playlist cannot overwrite this
        // row's count.
        if (countSubscription != null && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
        }

        countSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Reloads the tables from storage before counting.
                playList.resetPlayMusicTables();
                List<PlayMusicTable> playMusics = playList.getPlayMusicTables();
                // A null table list counts as 0.
                subscriber.onNext(playMusics == null ? 0 : playMusics.size());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        binding.countText.setText(context.getString(R.string.play_list_count, integer));
                    }
                });
    }

    /**
     * Selected only when the stored playing-list id matches this item's and playback is active.
     * TextUtils.equals also treats two null ids as a match.
     */
    private void updateSelectedState() {
        boolean play = TextUtils.equals(AppPreferences.getPlayingListId(), item.getPlayingListId())
                && PlayerPopupManager.getInstance().isPlaybackActive();

        binding.playButton.setSelected(play);
    }
}
