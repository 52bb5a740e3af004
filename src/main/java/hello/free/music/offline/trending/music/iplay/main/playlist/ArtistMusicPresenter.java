/*
 * Presents one artist's songs: it loads them from an ArtistPlayListSource built for that artist
 * and pushes them to the list view, and hands the same source to the PlayService when playback
 * starts. loadMusic fetches on the io scheduler and delivers on the main thread, where each
 * callback checks the view for null before touching it.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.playlist.ArtistPlayListSource;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.service.PlayService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArtistMusicPresenter implements MusicListContract.Presenter {

    private DailyItemListener model;
    private MusicListContract.View2 view;

    public ArtistMusicPresenter(MusicListContract.View2 view, OnlineArtist artist) {
        this.view = view;
        // The source is created once here, so every loadMusic call and every updateMusics call use
        // this same instance.
        model = new ArtistPlayListSource(artist);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Plays the list from the tapped song; the artist's source pages in the rest while it plays.
     */
    public void updateMusics(PlayService playService, int position, List<Music> musicList) {
        playService.setPlayListFromSource(model, musicList, position);
    }
    public void loadMusic() {
        model.loadMusics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (view != null) {
                            // Each emitted list is passed on as it is, including an empty one.
                            view.showMusic(musics);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Rx ends a stream with either onCompleted or onError, so hideLoading runs
                        // only after a load that finished without error.
                        super.onCompleted();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view != null) {
                            view.showLoadError();
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {

    }
}
