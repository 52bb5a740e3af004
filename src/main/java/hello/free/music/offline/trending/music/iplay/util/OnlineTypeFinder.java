/*
 * Finds playlists inside the home page's two-level data: a list of sections, each holding entries
 * that carry playlists. Each public method gives a section title and says whether to use the
 * section's first or last entry, and find does the walk.
 */
package hello.free.music.offline.trending.music.iplay.util;

import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;

import java.util.List;

/**
 * Picks the playlist that a notification's main-page link opens from the home sections.
 */
public class OnlineTypeFinder {

    public static IPlayList getMixedChoicesCategory(List<OnlineFirstType> types) {
        return find(types, "Mixed Choices", false);
    }

    public static IPlayList getMixedChoiceItem(List<OnlineFirstType> types) {
        return find(types, "Mixed Choices", true);
    }

    public static IPlayList getGenresLastItem(List<OnlineFirstType> types) {
        return find(types, "Genres", true);
    }

    public static IPlayList getRecommendedItem(List<OnlineFirstType> types) {
        return find(types, "Recommendation", false);
    }

    /**
     * The first playlist of the first (or last) entry of the section with that primary title, or
     * null when there is none.
     */
    private static IPlayList find(List<OnlineFirstType> types, String primaryTitle, boolean last) {
        if (types == null) {
            return null;
        }
        // Sections are checked in list order. A matching section whose chosen entry has no
        // playlists is skipped, so a later section with the same title can still supply the
        // result.
        for (OnlineFirstType type : types) {
            if (type == null || !primaryTitle.equals(type.getPrimaryTitle()) || CollectionUtil.isEmpty(type.getContents())) {
                continue;
            }
            List<OnlineSecondType> contents = type.getContents();
            // With three entries, last picks index 2 and otherwise index 0. The empty check above
            // keeps size() - 1 from being -1.
            OnlineSecondType second = contents.get(last ? contents.size() - 1 : 0);
            if (second != null && !CollectionUtil.isEmpty(second.getPlayListData())) {
                return second.getPlayListData().get(0);
            }
        }
        return null;
    }
}
