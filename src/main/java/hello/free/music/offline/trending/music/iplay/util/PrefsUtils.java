package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences prefs;

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("prefs_data_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit()
                .putBoolean(key, value)
                .apply();
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit()
                .putInt(key, value)
                .apply();
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit()
                .putLong(key, value)
                .apply();
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString2(String key, String value) {
        getPrefs().edit()
                .putString(key, value)
                .apply();
    }

    public static boolean isUserNat() {
        return getPrefs().getBoolean("PREFS_KEY_USER_NAT", true);
    }

    public static void setUserNat(boolean isNat) {
        getPrefs().edit()
                .putBoolean("PREFS_KEY_USER_NAT", isNat)
                .apply();
    }


}
