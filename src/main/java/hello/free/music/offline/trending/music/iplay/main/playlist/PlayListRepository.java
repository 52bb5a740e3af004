/*
 * Data source for customized music tags. It fetches tags for a given value, saves which tags the
 * user checked, and reorders a tag list so the saved choices are marked.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

public interface PlayListRepository {

    Observable<DataResponse<ArrayList<CustomizedTag>>> search(String genres);

    /**
     * checkedPositions are indices into items.
     */
    void saveChecked(List<CustomizedTag> items, Set<Integer> checkedPositions);

    List<CustomizedTag> sortByChecked(List<CustomizedTag> items);
}
