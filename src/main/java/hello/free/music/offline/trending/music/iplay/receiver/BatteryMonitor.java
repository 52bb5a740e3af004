/*
 * Publishes battery changes to java.util.Observable observers through one shared instance, which
 * registers a dynamic receiver for battery-change broadcasts only while at least one observer is
 * attached. On each broadcast the receiver stores the charge level and a charging flag in
 * preferences, sets the changed flag and notifies with no argument. Observers therefore read the
 * values back from preferences. The receiver is registered on the first addObserver and
 * unregistered when deleteObserver removes the last observer.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.Observable;
import java.util.Observer;

public class BatteryMonitor extends Observable {

    /**
     * Application context, so the long-lived singleton holds no activity, and register and
     * unregister use the same context.
     */
    private Context appContext;
    private BatteryReceiver receiver = new BatteryReceiver();

    private BatteryMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Observable ignores an observer added twice, and the registered flag stops a second
        // observer from registering the receiver again.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Checking the flag first avoids unregistering a receiver that was never registered, which
        // Android rejects with IllegalArgumentException.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public void register(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing extra reads as 0, and status 0 matches neither charging constant, so
                // it counts as not charging.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                PrefsUtils.putBoolean("battery_charge", charging);
                PrefsUtils.putInt("battery_level", level);
                // Observable.notifyObservers does nothing unless setChanged was called first.
                setChanged();
                notifyObservers();
            }
        }

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

    }

    private static BatteryMonitor instance;
    private static final Object lock = new Object();

    /**
     * The context is used only on the first call; later callers get the existing instance and
     * their context is ignored.
     */
    public static BatteryMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BatteryMonitor(context);
            }
            return instance;
        }
    }
}
