/*
 * Reports screen on and off to observers through one shared instance, which registers a receiver
 * for both screen actions only while observers are attached. Each broadcast updates the static
 * screenOff field and notifies observers with that Boolean. Registration follows the first
 * addObserver and unregistration follows removal of the last observer.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class ScreenStateMonitor extends Observable {

    /**
     * Starts as true, so it reads "off" until the first broadcast after registration, and keeps
     * its last value after the receiver is unregistered.
     */
    public static boolean screenOff = true;

    private Context appContext;
    private ScreenReceiver receiver = new ScreenReceiver();

    private ScreenStateMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class ScreenReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // 1000 is the top of the -1000 to 1000 range that IntentFilter priorities are
                // expected to use.
                intentFilter.setPriority(1000);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            setChanged();
            // Any action other than screen-off, including screen-on, sets the value to false.
            screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            notifyObservers(screenOff);
        }
    }

    private static ScreenStateMonitor instance;
    private static final Object lock = new Object();

    /**
     * Only the first call's context is used to build the instance.
     */
    public static ScreenStateMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ScreenStateMonitor(context);
            }
            return instance;
        }
    }
}
