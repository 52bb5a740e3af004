package hello.free.music.offline.trending.music.iplay.data;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Shared comparator for name strings; the constructor is private, so INSTANCE is the only
 * instance.
 */
public class SortComparators implements Comparator {
    public static SortComparators INSTANCE = new SortComparators();

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareNames((String) lhs, (String) rhs);
    }

    private SortComparators() {
    }

    public int compareNames(String lhs, String rhs) {
        // Empty or null names sort before all other names and compare as equal to each other.
        boolean lhsEmpty = TextUtils.isEmpty(lhs);
        boolean rhsEmpty = TextUtils.isEmpty(rhs);
        if (lhsEmpty || rhsEmpty) {
            return lhsEmpty ? (rhsEmpty ? 0 : -1) : 1;
        }

        // Alphabetical order ignoring case, with a case-sensitive tie-break.
        int result = lhs.compareToIgnoreCase(rhs);
        return result != 0 ? result : lhs.compareTo(rhs);
    }
}
