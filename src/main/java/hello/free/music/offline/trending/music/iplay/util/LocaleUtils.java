/*
 * Gives the country part of the device's default locale.
 */
package hello.free.music.offline.trending.music.iplay.util;

import java.util.Locale;

public class LocaleUtils {

    /**
     * The country of the default locale in upper case, for example "US".
     */
    public static String getCountryCode() {
        // ENGLISH rules keep the upper-casing the same whatever the device language.
        return Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);
    }
}
