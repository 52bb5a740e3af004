/*
 * Binds each activity of this kind to PlayService for its whole life: onCreate starts the bind,
 * onServiceConnected takes the local service, registers the activity as a player listener and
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
 * Activity bound to PlayService while it lives: playService is set and the player callbacks arrive
 * once the service is connected (then onServiceBound runs).
 */
public abstract class BasePlayerActivity<B extends ViewDataBinding> extends BaseActivity<B>
        implements ServiceConnection, PlayServiceCallback {

    protected PlayService playService;

    /**
     * The application context the bind was made on, kept because unbindService has to go through
     * the same context.
     */
    private Context bindContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContext = getApplicationContext();
        bindContext.bindService(new Intent(bindContext, PlayService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playService != null) {
            // Removed before unbinding so the service stops calling back into a destroyed
            // activity.
            playService.removePlayerListener(this);
        }
        bindContext.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only an in-process LocalBinder yields the service; any other binder leaves playService
        // null and onServiceBound never runs.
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
