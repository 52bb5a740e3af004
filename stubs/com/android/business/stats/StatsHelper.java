// Stands in for the SDK's analytics call (com.android.business, not served): events go nowhere.
package com.android.business.stats;

import android.content.Context;

/**
 * Stand-in for the SDK's analytics event call: events are not sent anywhere.
 */
public class StatsHelper {
    public static void onEvent(Context context, String event) {
    }
}
