/*
 * Binds a local play list row: cover, name, favorite badge, song count, and play and menu buttons.
 * The base holder's depth value picks the mode. Depth 1 shows an arrow in place of play; depth 2
 * hides both buttons; any other depth makes both buttons child clicks. The count is computed on
 * the IO scheduler and posted to the main thread. A bind with payloads only refreshes the play
 * button's selected state.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.business.callback.ListDataCallback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.PlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;

import java.util.List;

public class PlayListHolder extends BasePlayListHolder<PlayList, PlayListItemBinding> {

    /**
     * Pending count load. It is cancelled on rebind so a recycled row cannot show the previous
     * list's count.
     */
    private Subscription subscription;

    public PlayListHolder(PlayListItemBinding binding, int orientation) {
        super(binding, orientation);

        // A non-zero orientation adds a 16 dp left margin; the root must already carry
        // RecyclerView.LayoutParams.
        if (orientation != 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.getRoot()
                    .getLayoutParams();
            lp.leftMargin = DensityUtil.dpToPx(16.0F);
        }
    }

    @Override
    public void bind(PlayList item, List<Object> payloads) {
        super.bind(item, payloads);
        // An empty payload list means a full rebind; any payload only updates playback selection.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updateSelection();
        }
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);
        if (depth == 1) {
            binding.playButton.setBackground(null);
            // At depth 1 the play button becomes a plain arrow with no background and no click
            // registration.
            binding.playButton.setImageResource(R.drawable.ic_all_right);
            binding.menuButton.setVisibility(View.GONE);
        } else if (depth == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.menuButton.setVisibility(View.GONE);
        } else {
            // Only this mode registers child clicks, so buttons at depth 1 and 2 do not reach the
            // adapter's child-click listener.
            addOnClickListener(binding.playButton.getId());
            addOnClickListener(binding.menuButton.getId());
        }

        if (item.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            binding.favoriteImage.setVisibility(View.VISIBLE);
        } else {
            binding.favoriteImage.setVisibility(View.GONE);
        }

        // Applied after the depth branch; the button stays hidden at depth 2.
        binding.playButton.setVisibility(depth == 2 || MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);
        ImageLoader.with(context).load(item.getCoverPath())
                .apply(ImageOptions.PLAY_LIST_COVER)
                .into(binding.coverImage);
        binding.nameText.setText(item.getDisPlayName());
        binding.countText.setVisibility(View.VISIBLE);
        updateCount(item);
        updateSelection();
    }

    /**
     * Reloads the list's song tables off the main thread and shows their size; 7 tables show the
     * count string with 7. A null list is filtered out, and the count text then keeps its earlier
     * value.
     */
    private void updateCount(final PlayList playList) {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<PlayMusicTable>>() {
            @Override
            public void call(Subscriber<? super List<PlayMusicTable>> emitter) {
                // Resets the cached tables first so getPlayMusicTables reads current entries
                // rather than ones loaded earlier.
                playList.resetPlayMusicTables();
                emitter.onNext(playList.getPlayMusicTables());
                emitter.onCompleted();
            }
        }).filter(new Func1<List<PlayMusicTable>, Boolean>() {
            @Override
            public Boolean call(List<PlayMusicTable> playMusicTables) {
                return playMusicTables != null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<PlayMusicTable>>() {
                    @Override
                    public void onNext(List<PlayMusicTable> playMusicTables) {
                        super.onNext(playMusicTables);
                        binding.countText.setText(context.getString(R.string.play_list_count, playMusicTables.size()));
                    }
                });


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
