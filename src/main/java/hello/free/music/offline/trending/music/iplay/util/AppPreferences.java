/*
 * Typed getters and setters over PrefsUtils, each with its own default for a missing key. Lists
 * and objects are stored as Gson JSON strings through putObject and read back through fromJson or
 * getObject, which return null or the passed default when the stored string is null or empty.
 * saveCustomTheme updates the used-theme list and the current theme URL together, and ThemeHolder
 * reads that URL to mark the selected theme.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Typed settings over the PrefsUtils file ("prefs_data_name"), under the keys its writers use.
 */
public class AppPreferences {

    private static final Gson gson = new Gson();

    public static boolean isDownloadEnabled() {
        return PrefsUtils.getBoolean("DOWN_ENABLE", false);
    }

    public static boolean isWifiDownloadOnly() {
        // Defaults to true, so downloads stay Wi-Fi only until something stores false under this
        // key.
        return PrefsUtils.getBoolean("WIFI_DOWNLOAD_ONLY", true);
    }

    public static boolean isVideoWifiOnly() {
        return PrefsUtils.getBoolean("VIDEO_WIFI_ONLY", false);
    }

    public static boolean isLockerEnabled() {
        return PrefsUtils.getBoolean("LOCKER_ENABLE", true);
    }

    public static boolean isFloatWindowEnabled() {
        return PrefsUtils.getBoolean("FLOAT_WINDOW_ENABLE", false);
    }

    public static boolean isStreamLikeAutoQuality() {
        return PrefsUtils.getBoolean("STREAM_LIKE_AUTO_QUALITY", true);
    }

    /**
     * True until the first library scan has run (MusicLibraryManager clears "is_frist").
     */
    public static boolean isFirstLaunch() {
        return PrefsUtils.getBoolean("is_frist", true);
    }

    /**
     * Whether this install replaced an earlier version rather than being a fresh install.
     */
    public static boolean isAppUpdated(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two times match only until the app is first updated, because an update moves
            // lastUpdateTime.
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (Exception e) {
            // A failed package lookup counts as a fresh install.
            return false;
        }
    }

    /**
     * The extra play statistics run only on fresh installs.
     */
    public static boolean isExtraStatsDisabled(Context context) {
        // An updated install disables the extra stats, while a fresh one, or one whose lookup
        // failed, keeps them.
        return isAppUpdated(context);
    }

    public static String getPlayingListId() {
        return PrefsUtils.getString("PLAYING_LIST_ID", "");
    }

    public static void setPlayingListId(String id) {
        PrefsUtils.putString("PLAYING_LIST_ID", id);
    }

    public static String getMusicPrimaryKey() {
        return PrefsUtils.getString("MUSIC_PRIMARY_KEY", "");
    }

    public static void setMusicPrimaryKey(String key) {
        PrefsUtils.putString("MUSIC_PRIMARY_KEY", key);
    }

    public static int getPlayMode() {
        return PrefsUtils.getInt("play_mode", 0);
    }

    public static void setPlayMode(int mode) {
        PrefsUtils.putInt("play_mode", mode);
    }

    /**
     * One of the keys the server handed out, picked at random; "" before any arrived.
     */
    public static String getYoutubeApiKey() {
        List<String> keys = fromJson("YOUTUBE_API_KEYS", new TypeToken<List<String>>() {}.getType());
        if (keys == null || keys.isEmpty()) {
            return "";
        }
        // A fresh Random picks an index from 0 to size-1; with three stored keys, each is returned
        // one time in three on average.
        return keys.get(new Random().nextInt(keys.size()));
    }

    public static void setYoutubeApiKeys(List<String> keys) {
        putObject("YOUTUBE_API_KEYS", keys);
    }

    public static List<OnlineFirstType> getOnlineData() {
        // Returns null, not an empty list, when nothing is stored.
        return fromJson("ONLINE_FIRST_TYPES", new TypeToken<List<OnlineFirstType>>() {}.getType());
    }

    public static void setOnlineData(List<OnlineFirstType> data) {
        putObject("ONLINE_FIRST_TYPES", data);
    }

    public static String getCurrentThemeUrl() {
        return PrefsUtils.getString("CURRENT_THEME_URL", "#373e4f");
    }

    /**
     * Makes the theme the current one and keeps it in the list of used themes with its use time.
     */
    public static void saveCustomTheme(CustomTheme theme) {
        theme.setLastUsedTime(System.currentTimeMillis());
        ArrayList<CustomTheme> themes = getThemeCustomData();
        // Removing before adding keeps one entry per theme, as CustomTheme.equals judges it, and
        // puts the latest-used theme last.
        themes.remove(theme);
        themes.add(theme);
        putObject("THEME_CUSTOM_DATA", themes);
        PrefsUtils.putString("CURRENT_THEME_URL", theme.getUrl());
    }

    public static ArrayList<CustomTheme> getThemeCustomData() {
        ArrayList<CustomTheme> themes = fromJson("THEME_CUSTOM_DATA", new TypeToken<ArrayList<CustomTheme>>() {}.getType());
        // Replaces null with an empty, modifiable list, so saveCustomTheme can add to it at once.
        return themes == null ? new ArrayList<CustomTheme>() : themes;
    }

    /**
     * The install referrers that the attribution SDK keeps, as a JSON object string.
     */
    public static String getAppsFlyerReferrers(Context context) {
        // Reads a separate preferences file, not the PrefsUtils one, and returns "{}" when it
        // holds no referrers.
        return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).getString("referrers", "{}");
    }

    public static void putObject(String key, Object value) {
        // Gson writes a null value as the string "null", which fromJson reads back as null.
        PrefsUtils.putString(key, gson.toJson(value));
    }

    /**
     * The stored object, read as the class of the default, or the default when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defValue) {
        String json = PrefsUtils.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return defValue;
        }
        // The runtime class of defValue picks the type, so generic element types are not kept;
        // defValue must not be null once a value is stored.
        return (T) gson.fromJson(json, defValue.getClass());
    }

    private static <T> T fromJson(String key, Type type) {
        String json = PrefsUtils.getString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.<T>fromJson(json, type);
    }
}
