/*
 * Substring match that ignores spaces and case, after converting both strings to pinyin.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

public class StringMatchUtils {
    public static boolean containsIgnoreSpaces(String source, String target) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return false;
        }
        // For example, "Hello World" becomes "helloworld" and contains "lo wo" once that is
        // reduced to "lowo". Either string being empty returns false.
        source = Pinyin.toPinyin(source, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        target = Pinyin.toPinyin(target, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        return source.contains(target);
    }
}
