/*
 * Base service that owns two playback engines, a local media-player backend and a remote player,
 * and marks one of them as current. onCreate builds the local engine, then the remote one, and
 * starts with the local engine as current; onDestroy releases both. selectPlayerFor switches the
 * current engine for each track and stops the one it leaves. rebuildLocalPlayer replaces the local
 * engine in place and carries over its view container and attached flag. Each engine calls back
 * into this service through the listener interfaces it implements, and those method bodies here
 * are empty hooks for subclasses.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.app.Service;
import android.view.ViewGroup;

import com.raldeza.music.player.PlayerControl;
import com.raldeza.music.player.PlayerControl.BufferingListener;
import com.raldeza.music.player.PlayerControl.CompletionListener;
import com.raldeza.music.player.PlayerControl.ErrorListener;
import com.raldeza.music.player.PlayerControl.InfoListener;
import com.raldeza.music.player.PlayerControl.PreparedListener;
import com.raldeza.music.player.PlayerControl.ProgressListener;
import com.raldeza.music.player.PlayerControl.StartListener;
import com.raldeza.music.player.PlayerControl.StopListener;
import com.raldeza.music.player.engine.MediaPlayerBackend;
import com.raldeza.music.player.remote.RemotePlayer;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public abstract class AbstractPlayService extends Service
        implements BufferingListener, CompletionListener, ErrorListener, InfoListener,
        StopListener, StartListener, PreparedListener, ProgressListener {

    protected RemotePlayer remotePlayer;
    protected MediaPlayerBackend localPlayer;
    /**
     * When false, every remote path below is skipped. It is cleared for the rest of the service's
     * life if building the remote player throws.
     */
    protected boolean remoteEnabled = true;

    /**
     * Points at localPlayer or remotePlayer. rebuildLocalPlayer must re-point it, because it swaps
     * the localPlayer object for a new one.
     */
    private PlayerControl currentPlayer;

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCompletion(PlayerControl control) {
    }

    @Override
    public void onProgress(int proc) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rebuildLocalPlayer();
        initRemotePlayer();
        // The local engine is built first, so this assignment is non-null even when remote setup
        // failed.
        currentPlayer = localPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAll();
    }

    @Override
    public void onBufferingUpdate(PlayerControl control, int percent) {

    }

    @Override
    public boolean onError(PlayerControl control, int what, int extra) {
        // Returns true for every error code; subclasses override this to react.
        return true;
    }

    @Override
    public boolean onInfo(PlayerControl control, int what, int extra) {
        return true;
    }

    @Override
    public void onPrepared(PlayerControl control) {

    }

    /**
     * Any RuntimeException while constructing the remote player turns remote playback off instead
     * of crashing onCreate.
     */
    private void initRemotePlayer() {
        if (!remoteEnabled)
            return;
        try {
            // Releases a previous remote instance first, so re-initialising never leaves two
            // players calling back into this service.
            releaseRemotePlayer();
            remotePlayer = new RemotePlayer(this);
            attachListeners(remotePlayer);
        } catch (RuntimeException e) {
            remoteEnabled = false;
        }
    }

    protected void rebuildLocalPlayer() {
        // Captured before release, because releaseLocalPlayer nulls localPlayer. On the first call
        // from onCreate both fields are null, so this is true and the new engine becomes current.
        boolean isLocalPlayerActive = currentPlayer == localPlayer;

        ViewGroup oldContainer = null;
        boolean attached = false;
        if (localPlayer != null) {
            // An existing engine with no data source is kept as it is, and nothing is rebuilt.
            if (localPlayer.getDataSource() == null) {
                return;
            }
            // Container and attached flag are read before release so that the new engine can be
            // put back into the same view.
            oldContainer = localPlayer.getContainer();
            attached = localPlayer.isAttached();
        }

        releaseLocalPlayer();

        localPlayer = new MediaPlayerBackend(this);
        attachListeners(localPlayer);

        if (isLocalPlayerActive) {
            currentPlayer = localPlayer;
        }

        if (oldContainer != null) {
            localPlayer.attachTo(oldContainer);
        }
        // Runs even when there was no old engine; attached is then false.
        localPlayer.setAttached(attached);
    }

    /**
     * Registers this service for all eight callbacks. detachListeners mirrors it with null so that
     * a released engine can no longer call back.
     */
    private void attachListeners(PlayerControl control) {
        if (control != null) {
            control.setCompletionListener(this);
            control.setErrorListener(this);
            control.setInfoListener(this);
            control.setPreparedListener(this);
            control.setBufferingListener(this);
            control.setProgressListener(this);

            control.setStartListener(this);
            control.setStopListener(this);
        }
    }

    private void detachListeners(PlayerControl control) {
        if (control != null) {
            control.setCompletionListener(null);
            control.setErrorListener(null);
            control.setInfoListener(null);
            control.setPreparedListener(null);
            control.setBufferingListener(null);
            control.setProgressListener(null);

            control.setStartListener(null);
            control.setStopListener(null);
        }
    }

    protected void releaseAll() {
        releaseLocalPlayer();
        releaseRemotePlayer();
    }

    protected void releaseLocalPlayer() {
        if (localPlayer != null) {
            // Listeners are removed first so that the teardown calls below cannot fire callbacks
            // into this service.
            detachListeners(localPlayer);
            localPlayer.reset();
            localPlayer.release();
            localPlayer.stop();
            localPlayer = null;
        }
    }

    private void releaseRemotePlayer() {
        // When remote is disabled, the field is left untouched.
        if (remoteEnabled && remotePlayer != null) {
            detachListeners(remotePlayer);
            remotePlayer.release();
            remotePlayer = null;
        }
    }

    /**
     * Only the current engine is reset. For the local engine this means a rebuild, which does
     * nothing when the engine has no data source.
     */
    protected void resetPlayers() {
        if (remoteEnabled && remotePlayer != null && currentPlayer == remotePlayer) {
            // Reset remote player
            remotePlayer.stop2();
            remotePlayer.reset();
        }
        if (localPlayer != null && currentPlayer == localPlayer) {
            // Reset local player
            rebuildLocalPlayer();
        }
    }

    /**
     * Stops both engines but, unlike releaseLocalPlayer, keeps the references and the listeners in
     * place.
     */
    protected void releasePlayers() {
        if (remoteEnabled && remotePlayer != null) {
            remotePlayer.stop2();
        }
        if (localPlayer != null) {
            localPlayer.stop2();
            localPlayer.reset();
            localPlayer.release();

        }
    }


    /**
     * Example: a YOUTUBE track with isDownloaded false goes to remotePlayer when remote is
     * enabled. The same track once downloaded, or any other type, goes to localPlayer.
     */
    protected void selectPlayerFor(Music music) {
        if (music == null)
            return;
        if (remoteEnabled && music.getMusicType() == MusicType.YOUTUBE && !music.isDownloaded()) {
            // YouTube music that was not downloaded goes through the remote player
            if (currentPlayer != remotePlayer) {
                currentPlayer = remotePlayer;
                if (localPlayer != null) {
                    localPlayer.stop();
                }
            }
        } else {
            if (currentPlayer != localPlayer) {
                currentPlayer = localPlayer;
                if (remoteEnabled && remotePlayer != null) {
                    remotePlayer.stop();
                }
            }
            // Only YOUTUBE and LOCAL_MP4 tracks leave the local engine attached to a view. For any
            // other type it is marked not attached and stopped.
            boolean attachView = music.getMusicType() == MusicType.YOUTUBE || music.getMusicType() == MusicType.LOCAL_MP4;
            localPlayer.setAttached(attachView);
            if (!attachView) {
                localPlayer.stop();
            }
        }
    }

    /**
     * Both engines get the container, and the boolean tells each whether it is the current one.
     */
    public void attachView(ViewGroup container) {
        PlayerControl activePlayer = getCurrentPlayer();
        if (localPlayer != null) {
            localPlayer.attachAndRender(container, activePlayer == localPlayer);
        }
        if (remotePlayer != null) {
            remotePlayer.attachAndRender(container, activePlayer == remotePlayer);
        }
    }

    public PlayerControl getCurrentPlayer() {
        return currentPlayer;
    }

}
