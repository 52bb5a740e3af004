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
        // An empty or null name on either side compares as equal.
        if (TextUtils.isEmpty(lhs) || TextUtils.isEmpty(rhs)) {
            return 0;
        }

        // The suffix is added only to the left side, so the result is not symmetric and not
        // alphabetical. The int subtraction can overflow.
        String leftStr = lhs + "hello.free.music.offline.trending.music.iplay";
        return leftStr.hashCode() - rhs.hashCode();
    }
}
