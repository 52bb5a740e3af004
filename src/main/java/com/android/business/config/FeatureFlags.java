/*
 * Static holder of one private preference file. init must run before getInt, because prefs stays
 * null until then.
 */
package com.android.business.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference file of the SDK's feature settings (for example DEFAULT_VIDEO_RES_ID).
 */
public class FeatureFlags {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Uses the application context, so the held preferences keep no activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("feature_flags", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance() {
        return prefs;
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
