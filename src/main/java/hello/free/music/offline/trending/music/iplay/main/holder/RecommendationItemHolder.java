/*
 * Binds one playlist card: its title, then a cover and up to three song titles loaded in the
 * background through an AlbumPlayList. Each holder keeps a single AlbumPlayList, re-keyed on every
 * full bind, and one load subscription that is cancelled before a new load starts. Cancelling it
 * keeps a recycled view from showing an earlier item's songs. Payload binds skip the load and only
 * refresh the play/pause button through bindCover.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.ChatsItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.playlist.AlbumPlayList;
import hello.free.music.offline.trending.music.iplay.observer.SyncEventSubscriber;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class RecommendationItemHolder extends BaseOnlinePlayHolder<PlayListData, ChatsItemBinding> {

    /**
     * Created on the first full bind and re-keyed with setKey after that, so a recycled holder
     * reuses one instance.
     */
    private AlbumPlayList albumPlayList;

    private Subscription loadSubscription;

    public RecommendationItemHolder(ChatsItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(final PlayListData item, List<Object> payloads) {
        super.bind(item, payloads);

        if (payloads.isEmpty()) {
            bind(item);
        } else {
            // The payload path needs an earlier full bind, because it checks that albumPlayList
            // and the stored item exist.
            if (albumPlayList != null && this.item != null) {
                bindCover(this.item.getPlayingListId(), binding.playPauseButton);
            }
        }
    }

    @Override
    public void bind(final PlayListData item) {
        super.bind(item);

        binding.titleText.setText(item.getTitle());

        if (albumPlayList == null) {
            albumPlayList = new AlbumPlayList(item);
        } else {
            albumPlayList.setKey(item);
        }

        // Cancels the previous item's load so its onNext cannot write into views that now show
        // this item.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        // The songs load on a new thread and are delivered on the main thread, where the views are
        // updated.
        loadSubscription = albumPlayList.loadMusics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SyncEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);

                        // A null or empty result leaves the cover and preview texts as they were.
                        if (musics != null && musics.size() > 0) {
                            bindCover(item.getPlayingListId(), binding.playPauseButton);

                            // Fills the cover and first preview from song 0, then previews two and
                            // three; the loop breaks at index 3. With two songs, the third preview
                            // keeps its old text.
                            for (int i = 0; i < musics.size(); i++) {
                                if (i == 0) {
                                    Music music = musics.get(i);
                                    // The first song's cover is stored on the item captured by
                                    // this callback.
                                    item.setDisPlayCover(music.getCoverPath());
                                    ImageLoader.with(binding.getRoot()).load(music.getCoverPath())
                                            .apply(ImageOptions.COVER)
                                            .into(binding.coverImage);
                                    binding.firstPreview.setText(music.getShowTitle());
                                } else if (i == 1) {
                                    Music music = musics.get(i);
                                    binding.secondPreview.setText(music.getShowTitle());
                                } else if (i == 2) {
                                    Music music = musics.get(i);
                                    binding.thirdPreview.setText(music.getShowTitle());
                                } else {
                                    break;
                                }
                            }
                        }

                    }
                });
    }
}
