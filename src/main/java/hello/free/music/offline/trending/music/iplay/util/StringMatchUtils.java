package hello.free.music.offline.trending.music.iplay.util;

import android.text.TextUtils;

import java.util.Locale;

public class StringMatchUtils {
    public static boolean containsIgnoreSpaces(String source, String target) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return false;
        }
        source = com.c.a.a.b_2.a(source, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        target = com.c.a.a.b_2.a(target, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        return source.contains(target);
    }
}
