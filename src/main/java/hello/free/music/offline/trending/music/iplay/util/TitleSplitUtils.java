/*
 * Splits a title such as "Artist - Song" into two parts at the first separator found and returns
 * the part chosen by index. Separators are tried in a fixed order.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TitleSplitUtils {
    public static String splitTitle(String title, int index) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        // The first separator in this chain that occurs anywhere wins, so "A | B - C" splits on "
        // | ". The spaced forms are tried before the bare ones, so the surrounding spaces are not
        // left in the parts.
        String Seperator = null;
        // For bar separators the requested part is swapped
        if (title.contains(" | ")) {
            Seperator = " | ";
            if (index != 0) index = 0;
            else index = 1;
        } else if (title.contains("|")) {
            Seperator = "|";
            if (index != 0) index = 0;
            else index = 1;
        } else if (title.contains("┃")) {
            Seperator = "┃";
            if (index != 0) index = 0;
            else index = 1;
        } else if (title.contains(" -- ")) {
            // For these separators the index is used directly and must be 0 or 1; "Artist - Song"
            // with 0 gives "Artist".
            Seperator = " -- ";
        } else if (title.contains("--")) {
            Seperator = "--";
        } else if (title.contains(" - ")) {
            Seperator = " - ";
        } else if (title.contains("-")) {
            Seperator = "-";
        } else if (title.contains(": ")) {
            Seperator = ": ";
        } else if (title.contains(":")) {
            Seperator = ":";
        } else if (title.contains("_")) {
            Seperator = "_";
        }
        if (Seperator != null) {
            // Quoting is needed because "|" is a regex operator. The limit of 2 splits only at the
            // first occurrence, so "A-B-C" gives "A" and "B-C".
            String[] strs = title.split(Pattern.quote(Seperator), 2);
            if (strs.length >= 2) {
                return strs[index];
            }
        }
        // Returns "" when the title contains no known separator.
        return "";
    }
}
