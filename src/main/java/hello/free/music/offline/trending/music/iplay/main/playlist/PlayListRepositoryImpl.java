/*
 * Repository that fetches customized tags from the cached network service and keeps the user's
 * checked tags as a Gson JSON string in preferences. saveChecked writes that string, loadChecked
 * reads it back, and sortByChecked uses it to mark matching tags as selected before sorting.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class PlayListRepositoryImpl implements PlayListRepository {

    private static final String PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC = "PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC";
    private Context context;
    private Gson gson;

    public PlayListRepositoryImpl(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    @Override
    public Observable<DataResponse<ArrayList<CustomizedTag>>> search(String genres) {
        // The argument is upper-cased before the request and sent with a fixed second argument of
        // 5. A null argument throws from toUpperCase.
        return ApiClients.getCachedContextService(context.getApplicationContext()).getCustomCategories(genres.toUpperCase(), 5);
    }

    @Override
    public void saveChecked(List<CustomizedTag> items, Set<Integer> checkedPositions) {
        // An empty tag list or no checked positions both store an empty string, which clears
        // earlier choices.
        if (CollectionUtil.isEmpty(items)) {
            PrefsUtils.putString(PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC, "");
            return;
        }
        if (null == checkedPositions || checkedPositions.isEmpty()) {
            PrefsUtils.putString(PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC, "");
        } else {
            List<CustomizedTag> list = new ArrayList<>();
            for (int index : checkedPositions) {
                // Indices at or past the list size are skipped. With 4 items and positions {1, 5},
                // only item 1 is saved. Saved order follows the set's iteration order.
                if (index < items.size()) {
                    list.add(items.get(index));
                }
            }
            String check = gson.toJson(list);
            PrefsUtils.putString(PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC, check);
        }
    }

    @Override
    public List<CustomizedTag> sortByChecked(List<CustomizedTag> items) {
        List<CustomizedTag> checkedItems = loadChecked();
        // With nothing saved, the list is returned as is, unsorted.
        if(CollectionUtil.isEmpty(checkedItems)) {
            return items;
        }

        for (CustomizedTag item : items) {
            for (CustomizedTag checkedItem : checkedItems) {
                // Tags match by classId. Unmatched tags keep whatever selected value they already
                // had.
                if (item.getClassId() == checkedItem.getClassId()) {
                    item.setSelected(true);
                }
            }
        }
        // Sorts in place by CustomizedTag's natural ordering, then returns the same list.
        Collections.sort(items);
        return items;
    }

    public List<CustomizedTag> loadChecked() {
        String json = PrefsUtils.getString(PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            // TypeToken keeps the generic element type so Gson builds CustomizedTag objects, not
            // generic maps.
            Type listType = new TypeToken<List<CustomizedTag>>() {
            }.getType();
            return gson.fromJson(json, listType);
        }
    }
}
