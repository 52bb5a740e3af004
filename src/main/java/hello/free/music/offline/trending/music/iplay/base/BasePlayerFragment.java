/*
 * Binds each fragment of this kind to PlayService for its whole life: onCreate starts the bind,
 * onServiceConnected takes the local service, registers the fragment as a player listener and
 * calls onServiceBound, and onDestroy undoes both steps. Until the connection arrives playService
 * is null, so subclasses wait for onServiceBound before using it.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.service.PlayServiceCallback;

/**
 * Fragment bound to PlayService while it lives: playService is set and the player callbacks arrive
 * once the service is connected (then onServiceBound runs).
 */
public abstract class BasePlayerFragment<B extends ViewDataBinding> extends BaseFragment<B>
        implements ServiceConnection, PlayServiceCallback {

    protected PlayService playService;

    private Context bindContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext is set here; the application
        // context outlives the fragment and must also be the one that unbinds.
        bindContext = getContext().getApplicationContext();
        bindContext.bindService(new Intent(bindContext, PlayService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playService != null) {
            // Removed before unbinding so the service stops calling back into a destroyed
            // fragment.
            playService.removePlayerListener(this);
        }
        bindContext.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only an in-process LocalBinder yields the service; any other binder leaves playService
        // null.
        if (service instanceof PlayService.LocalBinder) {
            playService = ((PlayService.LocalBinder) service).getService();
            playService.addPlayerListener(this);
            onServiceBound();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        playService = null;
    }

    protected abstract void onServiceBound();
}
