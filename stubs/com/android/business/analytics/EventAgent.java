// Stands in for the SDK's analytics call (com.android.business, not served): events go nowhere.
package com.android.business.analytics;

import android.content.Context;

/**
 * Stand-in for the SDK's analytics event call: events are not sent anywhere.
 */
public class EventAgent {
    public static void onLifeEvent(Context context, String event) {
    }
}
