/*
 * Broadcast receiver that, on each broadcast it gets, checks whether the device has an active
 * connected network and calls either onConnected or onDisconnected on its single
 * ConnectionListener.
 */
package com.raldeza.music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {

    //监听器
    public interface ConnectionListener {
        void onDisconnected();

        void onConnected();
    }

    public NetworkReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    private ConnectionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isOnline(context)) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public boolean
    isOnline(Context context) {
        boolean isOnline = false;
        // Reports offline when the connectivity service is missing or there is no active network.
        // A network that exists but is not connected also counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            isOnline = (info != null && info.isConnected()) ? true : false;
        }
        return isOnline;
    }
}
