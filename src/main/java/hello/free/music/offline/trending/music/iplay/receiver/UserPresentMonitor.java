/*
 * Notifies observers when the user unlocks the device, through one shared instance that registers
 * a receiver for the user-present broadcast only while observers are attached. Each broadcast sets
 * the changed flag and notifies observers with a Boolean. Since the filter holds only that action,
 * the Boolean is true for every broadcast delivered through it. Registration follows the first
 * addObserver and unregistration follows removal of the last observer.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 屏幕解锁
 */
public class UserPresentMonitor extends Observable {

    private Context appContext;
    private UserPresentReceiver receiver = new UserPresentReceiver();

    private UserPresentMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag keeps a second observer from registering the same receiver again.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Checking the flag first avoids unregistering a receiver that is not registered, which
        // Android rejects with an exception.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class UserPresentReceiver extends BroadcastReceiver {

        private boolean registered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // setChanged must come before notifyObservers, or Observable skips the notification.
            setChanged();
            boolean userPresent = Intent.ACTION_USER_PRESENT.equals(intent.getAction());
            notifyObservers(userPresent);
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

        public void register(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                // 1000 is the top of the -1000 to 1000 range used for IntentFilter priorities.
                intentFilter.setPriority(1000);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }
    }

    private static UserPresentMonitor instance;
    private static final Object lock = new Object();

    /**
     * Only the first call's context is kept, as its application context.
     */
    public static UserPresentMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserPresentMonitor(context);
            }
            return instance;
        }
    }
}
