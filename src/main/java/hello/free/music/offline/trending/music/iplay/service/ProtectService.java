/*
 * Companion service that binds to PlayService with BIND_IMPORTANT each time it is started. If that
 * connection drops, it starts and binds PlayService again. It is sticky, and the binder it returns
 * accepts playEvent calls without acting on them.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.a.c.LogUtils;

import hello.free.music.offline.trending.music.iplay.IPlayAidlInterface;

public class ProtectService extends Service implements ServiceConnection {
    private ProtectBinder binder;
    private Intent playIntent;

    public static void start(Context context) {
        // Any exception from startService is swallowed, so a failed start goes unreported.
        try {
            Intent intent = new Intent(context, ProtectService.class);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new ProtectBinder();
        playIntent = new Intent(this, PlayService.class);
        // Carries the same protect action that PreloadService uses before Nougat.
        playIntent.setAction("hello.free.music.offline.trending.music.iplay.ACTION_PROTECT_SERVICE");
        LogUtils.logTagged(ProtectService.class.getSimpleName(), " ProtectService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logTagged(ProtectService.class.getSimpleName(), " ProtectService onStartCommand");
        // Binds again on every start command. START_STICKY asks the system to recreate the service
        // after it is killed.
        bindService(playIntent, this, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils.logTagged(ProtectService.class.getSimpleName(), " ProtectService onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtils.logTagged(ProtectService.class.getSimpleName(), " ProtectService onServiceDisconnected");
        try {
            // Starts PlayService before binding, so it is running again before the new connection.
            startService(playIntent);
            bindService(playIntent, this, Context.BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logTagged(ProtectService.class.getSimpleName(), " ProtectService onDestroy");
        // Undoes the binding made in onStartCommand.
        unbindService(this);
    }

    /**
     * playEvent ignores all its arguments.
     */
    class ProtectBinder extends IPlayAidlInterface.BasePlayerService {
        @Override
        public void playEvent(int command, long arg1, boolean flag1, float arg2, double arg3, String arg4) {

        }
    }
}
