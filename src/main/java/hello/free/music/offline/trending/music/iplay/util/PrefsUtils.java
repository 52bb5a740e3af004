/*
 * Static wrapper around one private SharedPreferences file, which holds the app's flags and cached
 * values. init must run before any getter or setter; otherwise getPrefs has no context and fails.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    /**
     * Opened lazily on first use and then shared by every caller.
     */
    private static SharedPreferences prefs;

    private static Context context;

    public static void init(Context c) {
        // Only the application context is kept, so no Activity is held by this static field.
        context = c.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls open the file only once.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("prefs_data_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getPrefs().edit()
                .putBoolean(key, value)
                .apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit()
                .putInt(key, value)
                .apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit()
                .putLong(key, value)
                .apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit()
                .putString(key, value)
                .apply();
    }

    public static boolean isUserNat() {
        // Users count as NAT until setUserNat(false) is stored.
        return getPrefs().getBoolean("PREFS_KEY_USER_NAT", true);
    }

    public static void setUserNat(boolean isNat) {
        getPrefs().edit()
                .putBoolean("PREFS_KEY_USER_NAT", isNat)
                .apply();
    }


}
