// Stands in for the AppsFlyer 4.x attribution SDK (not served in that version): no tracking, no attribution data.
package com.appsflyer;

import android.app.Application;

/**
 * Stand-in for the AppsFlyer 4.x attribution SDK: tracking is not started and no attribution data
 * is ever delivered to the listener.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are dropped; AppsFlyer keeps the listener for conversion callbacks.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener) {
        return this;
    }

    public void startTracking(Application application) {
    }
}
