/*
 * Wraps one MediaSession, made in the constructor and flagged to take media buttons and transport
 * controls. setMusic only stores the song and the queue size. Nothing reaches the system until
 * update copies them into the session, together with the service's duration, play state and
 * position. Before Lollipop no session exists, and every method returns without effect.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.receiver.RemoteControlReceiver;

/**
 * Keeps the system media controls and the lock screen up to date with the playing song, and hands
 * the media buttons they receive to RemoteControlReceiver.
 */
public class NotificationUpdater {
    private final PlayService service;
    private MediaSession session;
    private Music music;
    private int queueSize;

    public NotificationUpdater(final PlayService service) {
        this.service = service;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            session = new MediaSession(service, PlayService.class.getSimpleName());
            session.setCallback(new MediaSession.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                    // A fresh receiver handles each button, and returning true marks the event as
                    // consumed.
                    new RemoteControlReceiver().onReceive(service, mediaButtonIntent);
                    return true;
                }
            });
            session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            session.setActive(true);
        }
    }

    public void setMusic(Music music, int queueSize) {
        this.music = music;
        this.queueSize = queueSize;
    }

    public void update() {
        // Skipped until setMusic has given a song.
        if (session == null || music == null) {
            return;
        }
        session.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, music.getShowTitle())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, music.getArtistName())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, service.getDuration())
                .putLong(MediaMetadata.METADATA_KEY_NUM_TRACKS, queueSize)
                .build());
        // Only play/pause, next and previous are offered. The position is a snapshot taken now;
        // with speed 1, controllers advance it themselves until the next update.
        session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT
                        | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                .setState(service.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        service.getCurrentPosition(), 1f)
                .build());
    }

    public void release() {
        // Frees the platform session; call this when the service is done with it.
        if (session != null) {
            session.release();
        }
    }
}
