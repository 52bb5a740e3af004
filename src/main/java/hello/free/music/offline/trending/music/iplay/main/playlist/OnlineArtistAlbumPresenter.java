/*
 * Pages through an online artist's albums and lets the user toggle an album list as a favorite.
 * Each loadAlbums call requests the current page of 20 on the io scheduler and shows the result on
 * the main thread. A non-empty result advances the page, so the next call fetches the following
 * one. Favorite toggling goes to a FavoritePlayListManager created on first use.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;

import com.android.business.network.model.BaseResponse;
import com.android.business.callback.ListDataCallback;

import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistAlbum;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.playlist.FavoriteAction;
import hello.free.music.offline.trending.music.iplay.playlist.FavoritePlayListManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlineArtistAlbumPresenter implements OnlineArtistAlbumContract.Presenter {

    private Context context;
    private OnlineArtistAlbumContract.View2 view;
    private OnlineArtist artist;
    /**
     * One-based page for the next request; it only grows after a non-empty page arrives.
     */
    private int page = 1;
    private FavoriteAction playListAdder;

    public OnlineArtistAlbumPresenter(Context context, OnlineArtistAlbumContract.View2 view, OnlineArtist artist) {
        this.context = context;
        this.view = view;
        this.artist = artist;
    }

    @Override
    public void subscribe() {

    }

    public void loadAlbums() {
        ApiClients.getCachedContextService(context)
                .getSingerAlbums(artist.getArtistId(), page, 20)
                .map(new Func1<BaseResponse<ArrayList<OnlineArtistAlbum>>, List<OnlineArtistAlbum>>() {
                    @Override
                    public List<OnlineArtistAlbum> call(BaseResponse<ArrayList<OnlineArtistAlbum>> response) {
                        // A null response makes this throw, which Rx routes to onError and so to
                        // showLoadError.
                        return response.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<OnlineArtistAlbum>>() {
                    @Override
                    public void onNext(List<OnlineArtistAlbum> onlineArtistAlbums) {
                        super.onNext(onlineArtistAlbums);
                        // Example: page 1 returns 20 albums, so page becomes 2; an empty or null
                        // page 2 leaves it at 2, so another call asks for page 2 again.
                        if (onlineArtistAlbums != null && onlineArtistAlbums.size() > 0) {
                            page++;
                        }
                        if (view != null) {
                            // The list is passed on even when it is null or empty.
                            view.showAlbums(onlineArtistAlbums);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            // Runs only after a load without error, since Rx ends a stream with
                            // either onCompleted or onError.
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

    public void addToPlayList(IOnlinePlayList onlinePlayList) {
        getPlayListAdder().toggleFavorite(onlinePlayList);
    }

    private FavoriteAction getPlayListAdder() {
        // Created lazily on the first toggle and reused afterwards.
        if (playListAdder == null) {
            playListAdder = new FavoritePlayListManager();
        }
        return playListAdder;
    }

    @Override
    public void unsubscribe() {

    }
}
