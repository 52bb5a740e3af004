/*
 * Passes the system's once-a-minute time tick on to observers through one shared instance, whose
 * receiver is registered only while at least one observer is attached. Observers are notified with
 * no argument, so they must read the time themselves. Registration happens on the first
 * addObserver and unregistration when deleteObserver removes the last observer.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class TimeTickMonitor extends Observable {

    private Context appContext;
    private TimeTickReceiver receiver = new TimeTickReceiver();

    private TimeTickMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The time-tick broadcast can only be received by a receiver registered in code, not one
        // declared in the manifest, which is why registration happens here.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregistering when the last observer leaves stops the once-a-minute wakeups of this
        // receiver.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class TimeTickReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public void register(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check keeps any other broadcast delivered to this receiver from producing
            // a notification.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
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

    private static TimeTickMonitor instance;
    private static final Object lock = new Object();

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static TimeTickMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TimeTickMonitor(context);
            }
            return instance;
        }
    }
}
