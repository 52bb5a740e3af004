// Stands in for the TinyPinyin library (not served): Chinese to pinyin through the platform transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Stand-in for the TinyPinyin library: Chinese characters become their pinyin syllables (without
 * tones) through the platform's Han-Latin transliterator, joined by the separator; other text stays
 * as it is. Before Android 10 the text is returned unchanged.
 */
public class Pinyin {

    public static String toPinyin(String text, String separator) {
        // Text comes back unchanged before Android 10 and in lowercase pinyin after; TinyPinyin
        // converts on every version and gives uppercase.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        return latin.equals(text) ? text : latin.replace(" ", separator);
    }
}
