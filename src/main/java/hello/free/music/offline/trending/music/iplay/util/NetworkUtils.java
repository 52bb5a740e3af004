/*
 * Reports whether the device has a connected network and of which kind. Both answers come from the
 * active network info of ConnectivityManager.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 0 no network, 1 connected through an unknown type, 2 Wi-Fi, 3 ethernet, 4 mobile data.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, such as one still connecting, counts as no
        // network.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 3;
            case ConnectivityManager.TYPE_MOBILE:
                return 4;
            // Other types, such as Bluetooth, fall back to 1.
            default:
                return 1;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
