package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.playlist.ArtistPlayListSource;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads an artist's music through the model and forwards it to the view.
 */
public class ArtistMusicPresenter implements MusicListContract.Presenter {

    private DailyItemListener model;
    private MusicListContract.View2 view;

    public ArtistMusicPresenter(MusicListContract.View2 view, OnlineArtist artist) {
        this.view = view;
        model = new ArtistPlayListSource(artist);
    }

    @Override
    public void subscribe() {

    }

    public void updateMusics(int position,List<Music> musicList){

    }
    /**
     * Each call starts a new query. Results reach the view on the main thread.
     */
    public void loadMusic() {
        model.loadMusics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (view != null) {
                            view.showMusic(musics);
                        }
                    }

                    @Override
                    public void onCompleted() {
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
