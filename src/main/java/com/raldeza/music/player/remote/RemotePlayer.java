/*
 * Lets a video id serve as a media-player data source. prepare resolves the id to a stream url on
 * an io thread. Back on the main thread, it hands the url to the base class's setDataSource and
 * prepare, and turns failures into error callbacks. reset, stop2 and release first cancel any
 * resolution still running, so a late url never reaches a player that has moved on.
 */
package com.raldeza.music.player.remote;

import android.content.Context;
import android.media.MediaPlayer;

import com.android.business.video.StreamService;
import com.raldeza.music.player.engine.MediaPlayerBackend;

import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 远程播放器: its data source is a YouTube video id, resolved to a stream through the stream service
 * when prepared, then played and rendered like a local one. An unknown video is reported as an
 * unsupported source, any other failure as an io error.
 */
public class RemotePlayer extends MediaPlayerBackend {

    /**
     * Set by setDataSource and read only when prepare starts; it is an id, not a playable path.
     */
    private String videoId;
    /**
     * The resolution in progress, or null before the first prepare; kept so it can be cancelled.
     */
    private Subscription resolving;

    public RemotePlayer(Context context) {
        super(context);
    }

    @Override
    public void setDataSource(String path) {
        videoId = path;
    }

    @Override
    public void prepare() {
        // Cancels any earlier resolution first, so two quick prepares cannot both reach the base
        // prepare.
        cancelResolving();
        // Copied to a local, so a setDataSource call during resolution does not change which id
        // this request resolves.
        final String id = videoId;
        resolving = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return new StreamService(id).getExtractor().extract().getUrl();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        try {
                            // The qualified super calls reach the base implementations. This
                            // class's own setDataSource and prepare would only store the url as an
                            // id and start another resolution.
                            RemotePlayer.super.setDataSource(url);
                            RemotePlayer.super.prepare();
                        } catch (IOException | RuntimeException e) {
                            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, e instanceof ContentNotAvailableException
                                ? MediaPlayer.MEDIA_ERROR_UNSUPPORTED : MediaPlayer.MEDIA_ERROR_IO);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void reset() {
        cancelResolving();
        super.reset();
    }

    @Override
    public void stop2() {
        cancelResolving();
        super.stop2();
    }

    @Override
    public void release() {
        cancelResolving();
        super.release();
    }

    private void cancelResolving() {
        if (resolving != null && !resolving.isUnsubscribed()) {
            resolving.unsubscribe();
        }
    }
}
