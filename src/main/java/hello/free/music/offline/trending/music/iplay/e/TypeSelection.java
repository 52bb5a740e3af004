/*
 * Pairs a list of OnlineFirstType values with one GenresFirstType, both fixed at construction
 * because there are no setters; the getters return the stored references themselves, so changing
 * the returned list changes this object's state too.
 */
package hello.free.music.offline.trending.music.iplay.e;

import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;

import java.util.List;

public class TypeSelection {
    private List<OnlineFirstType> onlineTypes;
    private GenresFirstType genresType;

    public TypeSelection(List<OnlineFirstType> onlineTypes, GenresFirstType genresType) {
        this.onlineTypes = onlineTypes;
        this.genresType = genresType;
    }

    public List<OnlineFirstType> getOnlineTypes() {
        return onlineTypes;
    }

    public GenresFirstType getGenresType() {
        return genresType;
    }
}
