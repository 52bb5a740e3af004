/*
 * Binds an expandable online play list row. Title and count are shown from the item at once; the
 * songs are then loaded through AlbumPlayList on a new thread and delivered on the main thread.
 * When songs arrive, the first song's cover becomes the list cover and the real song count
 * replaces the stored one. The base holder's bindCover sets up the play/pause button from the
 * playing-list id, both after a load and on payload binds.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.playlist.AlbumPlayList;
import hello.free.music.offline.trending.music.iplay.observer.SyncEventSubscriber;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class OnlineSecondExpandListHolder extends
        BaseOnlinePlayHolder<PlayListData, SecondExpandListBinding> {

    /**
     * Created on the first full bind; later binds reuse it and only change its key.
     */
    private AlbumPlayList musicLoader;

    public OnlineSecondExpandListHolder(SecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(PlayListData item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            // A payload bind before any full bind has no loader and leaves the button untouched.
            if (musicLoader != null && this.item != null) {
                bindCover(this.item.getPlayingListId(), binding.playPauseButton);
            }
        }
    }

    @Override
    public void bind(PlayListData item) {
        super.bind(item);
        binding.titleText.setText(item.getTitle());
        binding.countText.setText(context.getString(R.string.play_list_count, item.getMusicCount()));
        if (musicLoader == null) {
            musicLoader = new AlbumPlayList(item);
        } else {
            musicLoader.setKey(item);
        }
        // The load is not kept or cancelled. Stale results are instead dropped by the identity
        // check in onNext.
        musicLoader.loadMusics().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SyncEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // Ignores an empty result, and ignores a result for an item this holder no
                        // longer shows after being recycled.
                        if (musics == null || musics.size() <= 0
                                || OnlineSecondExpandListHolder.this.item != item) {
                            return;
                        }
                        bindCover(item.getPlayingListId(), binding.playPauseButton);
                        Music firstMusic = musics.get(0);
                        // Stores the cover on the item so other code reading the display cover
                        // sees the loaded image.
                        OnlineSecondExpandListHolder.this.item.setDisPlayCover(firstMusic.getCoverPath());
                        ImageLoader.with(binding.getRoot()).load(firstMusic.getCoverPath())
                                .apply(ImageOptions.EXPAND_LIST_COVER)
                                .into(binding.coverImage);
                        // Replaces the stored count; an item claiming 20 songs that loads 18 shows
                        // 18.
                        binding.countText.setText(context.getString(R.string.play_list_count, musics.size()));
                    }
                });
    }
}
