/*
 * Builds the list of selectable languages and turns the stored language choice into a Locale for
 * contexts and resources. The singleton constructor parses the bundled "language.json" asset, or
 * falls back to one "US"/"en" entry. It records each entry's language code in a static name list,
 * marks the entry matching the saved choice as checked, and puts the shared follow-system entry
 * first. getLocale, getSavedLanguage and saveLanguage are static and work on the
 * "current_language" preference directly, so they need no instance. wrapContext builds a new
 * configuration context on API 24+, while applyLocale updates the given Resources in place.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hello.free.music.offline.trending.music.iplay.config.LanguageConstants;
import hello.free.music.offline.trending.music.iplay.data.LanguageItem;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class LanguageManager {
    private static LanguageManager sInstance;
    private static final ArrayList<String> mLanguageNames = new ArrayList<>();
    private ArrayList<LanguageItem> mLanguages;
    private LanguageItem mSelectedLanguage;

    /**
     * Order matters here: names and checked flags are set before LanguageConstants.DEFAULT is
     * inserted at index 0, so DEFAULT never enters mLanguageNames and its flag is set on its own.
     * For example, a saved explicit item with short name "FR" checks only the "FR" entry. If no
     * entry matches, nothing is checked and mSelectedLanguage stays null.
     */
    private LanguageManager() {
        String s = readLanguageFile(AppContextHolder.getAppContext());
        // readLanguageFile returns an empty string when the asset can't be opened or read, which
        // selects this single-entry fallback.
        if (TextUtils.isEmpty(s)) {
          this.mLanguages = new ArrayList<>();
          LanguageItem item = new LanguageItem("US", "en", "English", "Language", false);
          this.mLanguages.add(item);
        } else {
          this.mLanguages = new Gson().fromJson(s, new TypeToken<ArrayList<LanguageItem>>(){}.getType());
        }

        LanguageItem saved = getSavedLanguage();
        boolean followSystem = saved.isAutoSystem();
        for (int i = 0; i < this.mLanguages.size(); ++i) {
            LanguageItem item = this.mLanguages.get(i);
            mLanguageNames.add(item.getShortLanguage());
            // While following the system, every parsed entry is unchecked so that only DEFAULT
            // ends up checked.
            item.setChecked(!followSystem && item.getShortName().equals(saved.getShortName()));
        }
        // DEFAULT is a shared static object, so this changes its checked flag for every holder of
        // it.
        LanguageConstants.DEFAULT.setChecked(followSystem);
        this.mLanguages.add(0, LanguageConstants.DEFAULT);

        for (int i = 0; i < this.mLanguages.size(); ++i) {
            LanguageItem item = this.mLanguages.get(i);
            if (item.isChecked()) {
                this.mSelectedLanguage = item;
                break;
            }
        }
    }

    /**
     * Creates the instance lazily on the first call; the constructor reads the asset on whichever
     * thread calls first.
     */
    public static LanguageManager getInstance() {
        if (sInstance == null) {
            synchronized (LanguageManager.class) {
                if (sInstance == null) {
                    sInstance = new LanguageManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Below API 24 the context is returned unchanged.
     */
    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return createLocaleContext(context);
        } else {
            return context;
        }
    }

    @TargetApi(24)
    private static Context createLocaleContext(Context context) {
        // Sets both the single locale and a one-entry LocaleList to the resolved locale, then
        // builds a new context from that configuration; the passed context itself is not changed.
        Resources resources = context.getResources();
        Locale currentLocale = LanguageManager.getLocale();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(currentLocale);
        configuration.setLocales(new LocaleList(currentLocale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Changes the Resources in place through updateConfiguration and also sets the layout
     * direction, so right-to-left locales mirror the layout.
     */
    public void applyLocale(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        Locale locale = getLocale();
        setConfigLocale(conf, locale);
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, dm);
    }

    /**
     * Above API 23 uses setLocale; older versions assign the public locale field.
     */
    private void setConfigLocale(Configuration conf, Locale locale) {
        if (Build.VERSION.SDK_INT > 23) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
    }

    /**
     * Checks run in this order: same country as the system, then the fixed Chinese locales, then a
     * locale built from the saved codes, then the system default. For example, on an en_US device
     * a saved "US" returns en_US itself, a saved "TW" returns Locale.TAIWAN, and a saved "fr"/"FR"
     * returns new Locale("fr", "FR").
     */
    public static Locale getLocale() {
        Locale systemLocale = getSystemLocale();
        LanguageItem saved = getSavedLanguage();
        String country = saved.getShortName();
        String language = saved.getShortLanguage();
        // If the saved country matches the system locale, keep the system locale.
        if (systemLocale.getCountry().equals(country)) {
            return systemLocale;
        }

        // Some Chinese languages
        if ("CN".equals(country)) {
            return Locale.CHINA;
        } else if ("TW".equals(country) || "HK".equals(country)) {
            return Locale.TAIWAN;
        }

        // If either saved code is empty, the locale cannot be built and the system default is
        // used.
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            return new Locale(language, country);
        }

        return Locale.getDefault();
    }

    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public static LanguageItem getSavedLanguage() {
        // When nothing is stored, DEFAULT is the fallback; a null result is replaced by an empty
        // LanguageItem.
        LanguageItem saved = AppPreferences.getObject("current_language", LanguageConstants.DEFAULT);
        if (saved == null) {
            saved = new LanguageItem();
        }

        // Any saved item marked follow-system is replaced by the shared LanguageConstants.DEFAULT.
        if (saved.isAutoSystem()) {
            saved = LanguageConstants.DEFAULT;
        }
        return saved;
    }

    public static void saveLanguage(LanguageItem language) {
        AppPreferences.putObject("current_language", language);
    }

    public boolean isSystemLanguage() {
        // True only for an explicit choice whose resolved locale equals the system default, such
        // as a saved "US" on an en_US device; following the system always yields false.
        return !(getSavedLanguage().isAutoSystem()) && getSystemLocale().equals(getLocale());
    }

    public boolean containsLanguage(String languageName) {
        // Compares against the language codes of the parsed entries, not country codes; the
        // follow-system entry is never in this list.
        for (String name : mLanguageNames) {
            if (name.equals(languageName)) {
                return true;
            }
        }
        return false;
    }

    private String readLanguageFile(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(am.open("language.json")));
            String text = null;
            // Lines are joined with no separator, which leaves the JSON content intact.
            while ((text = reader.readLine())!= null)
                sb.append(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public ArrayList<LanguageItem> getLanguages() {
        return mLanguages;
    }

    public LanguageItem getSelectedLanguage() {
        return this.mSelectedLanguage;
    }
}
